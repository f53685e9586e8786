// Stand-in for the Google Mobile Ads mediation adapter: blank.
package com.google.ads.mediation;

public class AbstractAdViewAdapter {
}
