// Stand-in for an empty Play Games multiplayer interface (no members are used).
package com.google.android.gms.games.multiplayer;

public interface i_2 {
}
