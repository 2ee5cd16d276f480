/*
 * Binds a list of MyOrderModel orders to RecyclerView rows and decides what a tap on a row does.
 * The constructor prepares one shared DecimalFormat for currency amounts. onCreateViewHolder
 * inflates a row whose MyOrderViewHolder caches its TextViews, and onBindViewHolder fills them
 * from the order at that position and attaches a click listener. A tap opens PosisiKurir with the
 * order's coordinates only while the status is the in-transit string; other statuses show a toast.
 * The list is kept by reference, so the caller must notify the adapter after changing it.
 */
package com.callavel.taka;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

public class MyOrderAdapter extends RecyclerView.Adapter<MyOrderAdapter.MyOrderViewHolder> {
    private Context mCtx;
    private List<MyOrderModel> myOrderModelList;
    SharedPreferences sharedPref;
    SharedPreferences.Editor editor;
    public static final String URL = "http://toko.example/";

    final Locale localeID = new Locale("in", "ID");
    final NumberFormat formatRupiah = NumberFormat.getCurrencyInstance(localeID);

    /**
     * fmt starts from the device default locale's number format, so its grouping separator follows
     * that locale and only the symbol comes from localeID.
     */
    DecimalFormat fmt = (DecimalFormat) NumberFormat.getInstance();
    String symbol;

    public MyOrderAdapter(Context mCtx, List<MyOrderModel> myOrderModelList){
        this.mCtx = mCtx;
        this.myOrderModelList = myOrderModelList;
        symbol = Currency.getInstance(localeID).getSymbol(localeID);
        fmt.setGroupingUsed(true);
        // With these settings fmt.format(15000) gives the rupiah symbol, a space and 15,000 under
        // a default locale that groups with commas, and fmt.format(-2500) puts a minus before the
        // symbol; decimals are never printed.
        fmt.setPositivePrefix(symbol+" ");
        fmt.setNegativePrefix("-"+symbol+" ");
        fmt.setMinimumFractionDigits(0);
        fmt.setMaximumFractionDigits(0);
    }

    @Override
    public MyOrderAdapter.MyOrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        // With a null root the row's XML root layout params are not applied; RecyclerView gives
        // the row its default params when it adds it.
        View view = inflater.inflate(R.layout.my_order_list,null);
        return new MyOrderViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return myOrderModelList.size();
    }

    @Override
    public void onBindViewHolder(final MyOrderViewHolder holder, int position) {
        final MyOrderModel myOrderModel = myOrderModelList.get(position);
        sharedPref = mCtx.getSharedPreferences("preferences",Context.MODE_PRIVATE);
        editor = sharedPref.edit();

        String qty = String.valueOf(myOrderModel.getQty());

        holder.tvTanggalPesanan.setText(myOrderModel.getTanggal());
        holder.tvNamaProduk.setText("("+qty+") "+myOrderModel.getNama_product());
        holder.tvNamaToko.setText("Toko : "+myOrderModel.getVendor_product());
        holder.tvDeliveryStatus.setText("Delivery Status : "+myOrderModel.getDelivery_status());
        holder.tvJasaKurir.setText("Jasa Kurir : "+fmt.format(myOrderModel.getJasa_kurir()));
        holder.tvHargaProd.setText("Harga Produk : "+ fmt.format(myOrderModel.getTotal_harga()));

        // A new listener is set on every bind and captures this position's order, so a recycled
        // row reacts to the order it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status strings are matched exactly; only the in-transit status opens the courier
                // map.
                if (myOrderModel.getDelivery_status().equals("Sedang diantar kurir")){

                    Bundle bd = new Bundle();
                    // The order's dev_* and toko_* coordinates are sent under driver_* and
                    // vendor_* keys, which PosisiKurir must read by these same names.
                    bd.putDouble("lat",myOrderModel.getLat());
                    bd.putDouble("lon",myOrderModel.getLon());
                    bd.putDouble("driver_lat",myOrderModel.getDev_lat());
                    bd.putDouble("driver_lon",myOrderModel.getDev_lon());
                    bd.putDouble("vendor_lat",myOrderModel.getToko_lat());
                    bd.putDouble("vendor_lon",myOrderModel.getToko_lon());
                    bd.putInt("nomor",myOrderModel.getNomor());
                    bd.putString("id_kurir",myOrderModel.getId_kurir());

                    Intent intent = new Intent(mCtx, PosisiKurir.class);
                    intent.putExtras(bd);
                    mCtx.startActivity(intent);
                } else if (myOrderModel.getDelivery_status().equals("Disampaikan ke Operator")){
                    Toast.makeText(mCtx,"Mohon Maaf, belum ada kurir yang mengantarkan pesanan ini",Toast.LENGTH_LONG).show();
                } else if (myOrderModel.getDelivery_status().equals("Diteruskan ke kurir")){
                    Toast.makeText(mCtx,"Mohon Maaf, kurir yang kami tugaskan belum memberi respon.",Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(mCtx,"Rute kurir tidak tersedia karena pesanan ini telah diantarkan kepada Anda.",Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Looks up the TextViews once per inflated row so onBindViewHolder only sets their text.
     */
    public class MyOrderViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTanggalPesanan,tvNamaProduk,tvNamaToko,tvDeliveryStatus,tvJasaKurir,tvHargaProd;


        public MyOrderViewHolder(View itemView) {
            super(itemView);

            tvTanggalPesanan = itemView.findViewById(R.id.tvATanggalPesanan);
            tvNamaProduk = itemView.findViewById(R.id.tvJumlah_dan_Nama);
            tvNamaToko = itemView.findViewById(R.id.tvNamaToko);
            tvDeliveryStatus = itemView.findViewById(R.id.tvDeliveryStatus);
            tvJasaKurir = itemView.findViewById(R.id.tvJasaKurir);
            tvHargaProd = itemView.findViewById(R.id.tvHargaProd);
        }
    }
}
