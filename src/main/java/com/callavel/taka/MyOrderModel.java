/*
 * Holds one order as read-only values: the constructor sets every private field, each field has a
 * plain getter, and there are no setters. MyOrderAdapter reads the date, product name, quantity,
 * vendor, delivery status and the two amounts for display, and forwards nomor, id_kurir and the
 * three coordinate pairs when a row is tapped.
 */
package com.callavel.taka;

public class MyOrderModel {
    private int nomor;
    private String tanggal;
    private String id_product;
    private String nama_product;
    private String vendor_product;
    /**
     * Printed in parentheses before the product name, so 3 gives (3) followed by the name.
     */
    private int qty;
    /**
     * A whole-number amount; the adapter prints it with a zero-decimal currency format, as it does
     * jasa_kurir.
     */
    private int total_harga;
    private String nama_konsumen;
    private String alamat;
    private String keterangan;
    private String nomor_hp;
    /**
     * Compared by exact, case-sensitive equality in the adapter's click handler, so any other
     * spelling falls through to the already-delivered message.
     */
    private String delivery_status;
    private String payment_status;
    private String id_kurir;
    private String nama_kurir;
    private String nomor_invoice;
    /**
     * lat/lon, toko_lat/toko_lon and dev_lat/dev_lon are passed on as the lat/lon,
     * vendor_lat/vendor_lon and driver_lat/driver_lon extras.
     */
    private double lat;
    private double lon;
    private double toko_lat;
    private double toko_lon;
    private double dev_lat;
    private double dev_lon;
    private String new_version;
    private int jasa_kurir;
    private String jarak;

    /**
     * Arguments are positional and many neighbours share a type, so swapping two Strings or two
     * doubles, such as lat and lon, still compiles but stores each value in the other field;
     * callers must keep this exact order.
     */
    public MyOrderModel(int nomor, String tanggal, String id_product, String nama_product, String vendor_product,
                        int qty, int total_harga, String nama_konsumen, String alamat, String keterangan,
                        String nomor_hp, String delivery_status, String payment_status, String id_kurir,
                        String nama_kurir, String nomor_invoice, double lat, double lon, double toko_lat,
                        double toko_lon, double dev_lat, double dev_lon, String new_version, int jasa_kurir,
                        String jarak) {
        this.nomor = nomor;
        this.tanggal = tanggal;
        this.id_product = id_product;
        this.nama_product = nama_product;
        this.vendor_product = vendor_product;
        this.qty = qty;
        this.total_harga = total_harga;
        this.nama_konsumen = nama_konsumen;
        this.alamat = alamat;
        this.keterangan = keterangan;
        this.nomor_hp = nomor_hp;
        this.delivery_status = delivery_status;
        this.payment_status = payment_status;
        this.id_kurir = id_kurir;
        this.nama_kurir = nama_kurir;
        this.nomor_invoice = nomor_invoice;
        this.lat = lat;
        this.lon = lon;
        this.toko_lat = toko_lat;
        this.toko_lon = toko_lon;
        this.dev_lat = dev_lat;
        this.dev_lon = dev_lon;
        this.new_version = new_version;
        this.jasa_kurir = jasa_kurir;
        this.jarak = jarak;
    }

    public String getTanggal() {
        return tanggal;
    }

    public String getId_product() {
        return id_product;
    }

    public String getNama_product() {
        return nama_product;
    }

    public String getVendor_product() {
        return vendor_product;
    }

    public int getQty() {
        return qty;
    }

    public int getNomor() {
        return nomor;
    }

    public int getTotal_harga() {
        return total_harga;
    }

    public String getNama_konsumen() {
        return nama_konsumen;
    }

    public String getAlamat() {
        return alamat;
    }

    public String getKeterangan() {
        return keterangan;
    }

    public String getNomor_hp() {
        return nomor_hp;
    }

    public String getDelivery_status() {
        return delivery_status;
    }

    public String getPayment_status() {
        return payment_status;
    }

    public String getId_kurir() {
        return id_kurir;
    }

    public String getNama_kurir() {
        return nama_kurir;
    }

    public String getNomor_invoice() {
        return nomor_invoice;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public double getToko_lat() {
        return toko_lat;
    }

    public double getToko_lon() {
        return toko_lon;
    }

    public double getDev_lat() {
        return dev_lat;
    }

    public double getDev_lon() {
        return dev_lon;
    }

    public String getNew_version() {
        return new_version;
    }

    public int getJasa_kurir() {
        return jasa_kurir;
    }

    public String getJarak() {
        return jarak;
    }
}
