// Stand-in for play services' OAuth scope type.
package com.google.android.gms.common.api;

public class Scope {
}
