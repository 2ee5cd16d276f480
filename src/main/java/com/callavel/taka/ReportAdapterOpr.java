/*
 * Lists order reports for an operator and moves each order through two steps: assigning a courier,
 * then recording an invoice as delivered and paid. Each bind fills the row's text from a
 * ReportOprModel. Input widgets are shown or hidden depending on whether the courier name and the
 * invoice number are empty. Each button tap builds a Retrofit client and posts a form through
 * RegisterAPI. When the reply's value is "1", that row's widgets are changed in place. The
 * ReportOprModel has no setters and is left as it was.
 */
package com.callavel.taka;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ReportAdapterOpr extends RecyclerView.Adapter<ReportAdapterOpr.ReportViewHolder>{

    /**
     * Base URL for each Retrofit client built below; Retrofit requires a base URL that ends with a
     * slash.
     */
    public static final String URL = "http://shop-backend.example/";

    private Context mCtx;
    private List<ReportOprModel> reportOprModelList;

    public ReportAdapterOpr(Context mCtx, List<ReportOprModel> reportOprModelList) {
        this.mCtx = mCtx;
        this.reportOprModelList = reportOprModelList;
    }


    @Override
    public ReportAdapterOpr.ReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent ignores the row root's layout_* attributes.
        View view = LayoutInflater.from(mCtx).inflate(R.layout.order_list_for_opr, null);
        return new ReportAdapterOpr.ReportViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return reportOprModelList.size();
    }

    @Override
    public void onBindViewHolder(final ReportAdapterOpr.ReportViewHolder holder, int position) {
        final ReportOprModel reportOprModel = reportOprModelList.get(position);
        // Recycled rows may carry visibility from an earlier order, so every widget is first made
        // visible and the two checks below then hide the ones that do not apply.
        holder.btnToKurir.setVisibility(View.VISIBLE);
        String qty = String.valueOf(reportOprModel.getQty());
        final int nomor = reportOprModel.getNomor();

        // Fixed delivery status sent when a courier is assigned; the success handler shows the
        // same text.
        final String deliveryStatus = "Diteruskan ke kurir";
        holder.btnToKurir.setVisibility(View.VISIBLE);
        holder.edtNamaKurir.setVisibility(View.VISIBLE);
        holder.edtNomorNota.setVisibility(View.VISIBLE);
        holder.btnPostTo.setVisibility(View.VISIBLE);
        holder.tvNamaKurir.setVisibility(View.VISIBLE);
        holder.tvNomorInvoice.setVisibility(View.VISIBLE);

        holder.edtNamaKurir.setHint("Ketik nama kurir");
        holder.edtNomorNota.setHint("Ketik nomor invoice");

        holder.tvTanggalPesanan.setText(reportOprModel.getTanggal());
        // Quantity 3 and name "Beras" display as "(3) Beras".
        holder.tvNamaProduk.setText("(" + qty + ") " + reportOprModel.getNama_product());
        holder.tvNamaToko.setText("Toko : " + reportOprModel.getVendor_product());
        holder.tvNamaPemesan.setText("Nama Konsumen : " + reportOprModel.getNama_konsumen());
        holder.tvAlamat.setText("Alamat : " + reportOprModel.getAlamat());
        holder.tvNomorHP.setText("Nomor HP : " + reportOprModel.getNomor_hp());
        holder.tvKeteranganPesanan.setText("Keterangan : " + reportOprModel.getKeterangan());
        holder.tvDeliveryStatus.setText("Delivery Status : " + reportOprModel.getDelivery_status());
        holder.tvPaymentStatus.setText("Payment Status : " + reportOprModel.getPayment_status());

        holder.tvNomorInvoice.setText("Nomor Invoice :" + reportOprModel.getNomor_invoice());
        holder.tvNamaKurir.setText("Nama Kurir : " + reportOprModel.getNama_kurir());

        // An empty courier name means none is assigned yet, so the name input and its button are
        // shown; the value must not be null or equals would throw.
        if (reportOprModel.getNama_kurir().equals(""))
        {
            holder.btnToKurir.setVisibility(View.VISIBLE);
            holder.edtNamaKurir.setVisibility(View.VISIBLE);
            holder.tvNamaKurir.setVisibility(View.GONE);
        }
        else
        {
            holder.btnToKurir.setVisibility(View.GONE);
            holder.edtNamaKurir.setVisibility(View.GONE);
            holder.tvNamaKurir.setVisibility(View.VISIBLE);
        }

        // Decided apart from the courier check, so an order with neither courier nor invoice shows
        // both input pairs at once.
        if (reportOprModel.getNomor_invoice().equals(""))
        {
            holder.edtNomorNota.setVisibility(View.VISIBLE);
            holder.btnPostTo.setVisibility(View.VISIBLE);
            holder.tvNomorInvoice.setVisibility(View.GONE);
        }
        else
        {
            holder.edtNomorNota.setVisibility(View.GONE);
            holder.btnPostTo.setVisibility(View.GONE);
            holder.tvNomorInvoice.setVisibility(View.VISIBLE);
        }

        // Sends the typed courier name with the order number and the fixed delivery status.
        holder.btnToKurir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time, so whatever is typed when the button is pressed is what gets
                // sent.
                final String namaKurir = holder.edtNamaKurir.getText().toString();
                // Only an exactly empty field is refused; a name made only of spaces is still
                // sent.
                if (namaKurir.equals(""))
                {
                    Toast.makeText(mCtx, "Nama kurir belum diisi!", Toast.LENGTH_SHORT).show();
                }
                else {
                    // A new client with a Gson converter is built on every tap, so the reply body
                    // is parsed into Value.
                    Retrofit retrofit = new Retrofit.Builder()
                            .baseUrl(URL)
                            .addConverterFactory(GsonConverterFactory.create())
                            .build();
                    RegisterAPI api = retrofit.create(RegisterAPI.class);
                    Call<Value> call = api.updateDeliveryStatus(nomor, deliveryStatus, namaKurir);
                    // Runs asynchronously; the callbacks update the captured holder when the reply
                    // arrives.
                    call.enqueue(new Callback<Value>() {
                        @Override
                        public void onResponse(Call<Value> call, Response<Value> response) {
                            // Any reply without a parsed body, such as an error status, ends here
                            // with the retry message.
                            if (response.body() == null) {
                                Toast.makeText(mCtx, "Koneksi internet terputus, silahkan coba lagi!", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            String value = response.body().getValue();
                            String message = response.body().getMessage();
                            // Only "1" counts as success; any other value shows the generic
                            // connection message, not the server's message.
                            if (value.equals("1")) {
                                Toast.makeText(mCtx, message, Toast.LENGTH_SHORT).show();
                                holder.btnToKurir.setVisibility(View.GONE);
                                holder.tvNomorInvoice.setVisibility(View.GONE);
                                holder.edtNamaKurir.setVisibility(View.GONE);
                                holder.tvDeliveryStatus.setText("Delivery Status : Diteruskan ke kurir");
                                holder.tvNamaKurir.setVisibility(View.VISIBLE);
                                holder.tvNamaKurir.setText("Nama Kurir : " +namaKurir);
                            } else {
                                Toast.makeText(mCtx, "Koneksi internet terputus, silahkan coba lagi!", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<Value> call, Throwable t) {
                            t.printStackTrace();
                            Toast.makeText(mCtx, "Koneksi internet terputus!", Toast.LENGTH_SHORT).show();
                        }
                    });
                }

            }
        });

        // Finishes an order by sending its invoice number with fixed "Telah diantar" and "Lunas"
        // statuses.
        holder.btnPostTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String nomorInvoice = holder.edtNomorNota.getText().toString();
                String dStatus = "Telah diantar";
                String pStatus = "Lunas";
                if (nomorInvoice.equals("")) {
                    Toast.makeText(mCtx, "Nomor Invoice diisi!", Toast.LENGTH_SHORT).show();
                } else {
                    Retrofit retrofit = new Retrofit.Builder()
                            .baseUrl(URL)
                            .addConverterFactory(GsonConverterFactory.create())
                            .build();
                    RegisterAPI api = retrofit.create(RegisterAPI.class);
                    // Arguments follow updatePaymentStatus's parameter order: order number,
                    // delivery status, payment status, invoice number.
                    Call<Value> call = api.updatePaymentStatus(nomor, dStatus, pStatus, nomorInvoice);
                    call.enqueue(new Callback<Value>() {
                        @Override
                        public void onResponse(Call<Value> call, Response<Value> response) {
                            if (response.body() == null) {
                                Toast.makeText(mCtx, "Koneksi internet terputus, silahkan coba lagi!", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            String value = response.body().getValue();
                            String message = response.body().getMessage();
                            // On success the invoice input pair is swapped for the invoice text
                            // and both status lines are rewritten locally.
                            if (value.equals("1")) {
                                Toast.makeText(mCtx, message, Toast.LENGTH_SHORT).show();
                                holder.edtNomorNota.setVisibility(View.GONE);
                                holder.btnPostTo.setVisibility(View.GONE);
                                holder.tvDeliveryStatus.setText("Delivery Status : Telah diantar");
                                holder.tvPaymentStatus.setText("Payment Status : Lunas");
                                holder.tvNomorInvoice.setVisibility(View.VISIBLE);
                                holder.tvNomorInvoice.setText("Nomor Invoice : " + nomorInvoice);
                            } else {
                                Toast.makeText(mCtx, "Koneksi internet terputus, silahkan coba lagi!", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<Value> call, Throwable t) {
                            t.printStackTrace();
                            Toast.makeText(mCtx, "Koneksi internet terputus!", Toast.LENGTH_SHORT).show();
                        }
                    });
                }

            }
        });
    }


    /**
     * Holds the row's widgets; the product line is bound to the tvJumlah_dan_Nama view, and the
     * post button is bound to btnPosting.
     */
    class ReportViewHolder extends RecyclerView.ViewHolder {

        TextView tvTanggalPesanan, tvNamaProduk, tvNamaToko, tvNamaPemesan, tvAlamat, tvNomorHP, tvKeteranganPesanan, tvDeliveryStatus, tvPaymentStatus, tvNamaKurir, tvNomorInvoice;
        Button btnToKurir, btnPostTo;
        EditText edtNomorNota, edtNamaKurir;

        public ReportViewHolder(View itemView) {
            super(itemView);
            tvTanggalPesanan = itemView.findViewById(R.id.tvATanggalPesanan);
            tvNamaProduk = itemView.findViewById(R.id.tvJumlah_dan_Nama);
            tvNamaToko = itemView.findViewById(R.id.tvNamaToko);
            tvNamaPemesan = itemView.findViewById(R.id.tvNamaPemesan);
            tvAlamat = itemView.findViewById(R.id.tvAlamatPemesan);
            tvNomorHP = itemView.findViewById(R.id.tvNomorHP);
            tvKeteranganPesanan = itemView.findViewById(R.id.tvKeterangan);
            tvDeliveryStatus = itemView.findViewById(R.id.tvDeliveryStatus);
            tvPaymentStatus = itemView.findViewById(R.id.tvPaymentStatus);
            btnToKurir = itemView.findViewById(R.id.btnToKurir);
            btnPostTo = itemView.findViewById(R.id.btnPosting);
            edtNomorNota = itemView.findViewById(R.id.edtNomorNota);
            edtNamaKurir = itemView.findViewById(R.id.edtNamaKurir);
            tvNamaKurir = itemView.findViewById(R.id.tvNamaKurir);
            tvNomorInvoice = itemView.findViewById(R.id.tvNomorInvoice);
        }
    }
}
