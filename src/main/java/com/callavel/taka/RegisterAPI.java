package com.callavel.taka;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RegisterAPI {

    @FormUrlEncoded//membungkus request dengan @FormUrlEncoded
    @POST("TQueryAddDataOrderan.php")//menandakan methos yang akan di gunakan post
    Call<Value> daftar(@Field("id_product") String id_product,
                       @Field("nama_product") String nama_product,
                       @Field("vendor_product") String vendor_product,
                       @Field("qty") int qty,
                       @Field("total_harga") int total_harga,
                       @Field("nama_konsumen") String nama_konsumen,
                       @Field("alamat") String alamat,
                       @Field("keterangan") String keterangan,
                       @Field("nomor_hp") String nomor_hp);


    @FormUrlEncoded//membungkus request dengan @FormUrlEncoded
    @POST("RequestTJEK.php")//menandakan methos yang akan di gunakan post
    Call<Value> requestTJEK(@Field("nama_pelanggan") String nama_pelanggan,
                            @Field("alamat_asal") String alamat_asal,
                            @Field("alamat_tujuan") String alamat_tujuan,
                            @Field("nomor_hp") String nomor_hp,
                            @Field("tipe_request") String tipe_request);

    @FormUrlEncoded//membungkus request dengan @FormUrlEncoded
    @POST("UpdateDeliveryStatus.php")//menandakan methos yang akan di gunakan post
    Call<Value> updateDeliveryStatus(@Field("nomor") int nomor,
                                     @Field("delivery_status") String delivery_status,
                                     @Field("nama_kurir") String nama_kurir);

    @FormUrlEncoded//membungkus request dengan @FormUrlEncoded
    @POST("UpdatePaymentStatus.php")//menandakan methos yang akan di gunakan post
    Call<Value> updatePaymentStatus(@Field("nomor") int nomor,
                                     @Field("delivery_status") String delivery_status,
                                     @Field("payment_status") String payment_status,
                                     @Field("nomor_invoice") String nomor_invoice);

    @FormUrlEncoded//membungkus request dengan @FormUrlEncoded
    @POST("TQueryUserReg.php")//menandakan methos yang akan di gunakan post
    Call<UserValue> registrasi(@Field("id_pelanggan") String id_pelanggan,
                       @Field("nama_fb") String nama_fb,
                       @Field("tgl_reg") String tgl_reg);

    @FormUrlEncoded//membungkus request dengan @FormUrlEncoded
    @POST("TQueryUserDel.php")//menandakan methos yang akan di gunakan post
    Call<UserValue> hapus(@Field("nama_fb") String nama_fb,
                               @Field("id_pelanggan") String id_pelanggan);

    @FormUrlEncoded
    @POST("TQueryUserRegEmail.php")
    Call<UserValue> registrasiEmail(
            @Field("nama") String nama,
            @Field("email") String email,
            @Field("nomor_hp") String nomor_hp,
            @Field("tanggal_registrasi") String tanggal_registrasi);
}
