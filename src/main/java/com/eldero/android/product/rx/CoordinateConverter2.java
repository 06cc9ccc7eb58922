/*
 * offsetCoordinate takes latitude first and converts the point to polar form. It nudges the radius
 * by a latitude-driven sine term and the angle by a longitude-driven cosine term, then shifts both
 * axes by fixed amounts. The result comes back as a LatLng.
 */
package com.eldero.android.product.rx;

public class CoordinateConverter2 {
    public static double PI = 3.14159265358979324;
    public static double SEMI_MAJOR_AXIS = 6378245.0;
    public static double ECCENTRICITY_SQUARED = 0.00669342162296594323;

    /**
     * @param latitude 纬度
     * @param longitude 经度
     */
    public static LatLng offsetCoordinate(double latitude, double longitude) {

        double newLongitude;
        double newLatitude;

        double offsetHypotenuse, offsetAngelRadian;

        offsetHypotenuse = Math.sqrt(longitude * longitude + latitude * latitude);
        offsetHypotenuse += 0.00002 * Math.sin(latitude * PI * 3000.0 / 180.0);

        offsetAngelRadian = Math.atan2(latitude, longitude);
        offsetAngelRadian += 0.000003 * Math.cos(longitude * PI * 3000.0 / 180.0);

        // For input (0,0) the radius stays 0 and the angle becomes 0.000003, so the result is lat
        // 0.006, lng 0.0065.
        newLongitude = offsetHypotenuse * Math.cos(offsetAngelRadian) + 0.0065;
        newLatitude = offsetHypotenuse * Math.sin(offsetAngelRadian) + 0.006;

        return new LatLng(newLatitude, newLongitude);
    }

    /**
     * Mutable pair returned by offsetCoordinate; toString gives "lat,lng" with latitude first.
     */
    public static class LatLng {
        private double lat;
        private double lng;

        public LatLng(double lat, double lng) {
            setLat(lat);
            setLng(lng);
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        @Override
        public String toString() {
            return lat + "," + lng;
        }
    }

}
