// Stand-in for Play services' GoogleApiClient: a handle only; the sign-in state lives in Games.
package com.google.android.gms.common.api;

public final class GoogleApiClient {
}
