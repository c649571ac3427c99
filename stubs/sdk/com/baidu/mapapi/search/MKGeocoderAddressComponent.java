// Stand-in for the Baidu map SDK (com.baidu.mapapi.search): parts of a reverse geocoded address.
package com.baidu.mapapi.search;

public class MKGeocoderAddressComponent {

    public String city;
}
