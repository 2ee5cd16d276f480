/*
 * Holds one order row for the operator report. The constructor sets all fifteen fields and only
 * getters are offered, so the values cannot change after construction. ReportAdapterOpr treats an
 * empty courier name or invoice number as "not set yet". Those two values must therefore be
 * non-null strings.
 */
package com.callavel.taka;

public class ReportOprModel {

    private int nomor;
    private String tanggal;
    private String id_product;
    private String nama_product;
    private String vendor_product;
    private int total_harga;
    private int qty;
    private String nama_konsumen;
    private String alamat;
    private String keterangan;
    private String nomor_hp;
    private String delivery_status;
    private String payment_status;
    private String nama_kurir;
    private String nomor_invoice;

    public String getTanggal() {return tanggal;}

    /**
     * qty comes before total_harga here although the fields are declared the other way round; both
     * are ints, so swapped arguments still compile and silently exchange the two values.
     */
    public ReportOprModel(int nomor, String tanggal, String id_product, String nama_product, String vendor_product, int qty, int total_harga, String nama_konsumen, String alamat, String keterangan, String nomor_hp, String delivery_status, String payment_status, String nama_kurir, String nomor_invoice) {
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
        this.nama_kurir = nama_kurir;
        this.nomor_invoice = nomor_invoice;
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
    /**
     * An empty string here makes the adapter offer courier entry.
     */
    public String getNama_kurir() {
        return nama_kurir;
    }
    /**
     * An empty string here makes the adapter offer invoice entry.
     */
    public String getNomor_invoice() {
        return nomor_invoice;
    }
}
