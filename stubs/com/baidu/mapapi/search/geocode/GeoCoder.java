// Stands in for the Baidu search SDK's geocoder (com.baidu.mapapi.search.geocode.GeoCoder): the app only declares one.
package com.baidu.mapapi.search.geocode;

public class GeoCoder {
}
