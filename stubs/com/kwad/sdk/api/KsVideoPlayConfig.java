// Stand-in for the Kuaishou ad SDK's com.kwad.sdk.api.KsVideoPlayConfig (type only).
package com.kwad.sdk.api;

public class KsVideoPlayConfig {
}
