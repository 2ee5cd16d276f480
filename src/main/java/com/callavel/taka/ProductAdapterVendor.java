/*
 * Shows a vendor's products in a RecyclerView as rows with an image, name, price and an order
 * button, and adds a tapped product to a local cart. The constructor sets up one shared price
 * formatter that every bind reuses. An order tap first calls the optional listener. It then reads
 * the running item count from a static TextView on ProductActivityVendor, which is the shared cart
 * counter. If the count is under five, it raises the count by one and inserts one row into the
 * SQLite table temp_cart.
 */
package com.callavel.taka;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

public class ProductAdapterVendor extends RecyclerView.Adapter<ProductAdapterVendor.ProductViewHolder> {

    private Context mCtx;
    private List<Product> productList;
    private ProductAdapterVendor.ProductItemActionListener actionListener;

    /**
     * "in" is Java's language code for Indonesian, so this locale supplies the currency symbol for
     * the price prefix.
     */
    final Locale localeID = new Locale("in", "ID");
    final NumberFormat formatRupiah = NumberFormat.getCurrencyInstance(localeID);
    /**
     * Built from the device's default locale, so grouping separators follow that locale even
     * though the symbol comes from localeID.
     */
    DecimalFormat fmt = (DecimalFormat)NumberFormat.getInstance();
    String symbol;


    public ProductAdapterVendor(Context mCtx, List<Product> productList) {
        this.mCtx = mCtx;
        this.productList = productList;
        // Replaces the formatter's prefixes with the Indonesian currency symbol and drops
        // fractions, so with a US default locale 25000 prints as "Rp 25,000".
        symbol = Currency.getInstance(localeID).getSymbol(localeID);
        fmt.setGroupingUsed(true);
        fmt.setPositivePrefix(symbol + " "); // Replace the detected symbol.
        fmt.setNegativePrefix("-" + symbol + " "); // Same as above but for negative values.
        fmt.setMinimumFractionDigits(0); // Omit decimal places.
        fmt.setMaximumFractionDigits(0); // Same as above.
    }

    public void setActionListener(ProductAdapterVendor.ProductItemActionListener actionListener)
    {
        this.actionListener = actionListener;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the root layout_* attributes of the row layout are not applied.
        View view = LayoutInflater.from(mCtx).inflate(R.layout.product_list_chart, null);
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ProductViewHolder holder, int position) {
        Product product = productList.get(position);

        //binding the data with the viewholder views
        final int hargaProduk = product.getHarga_produk();

         // Both caches are skipped, so every bind fetches the product image again from its source.
         Glide.with(mCtx)
                .load(product.getFoto_produk())
                .apply(RequestOptions.skipMemoryCacheOf(true))
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                .into(holder.imageView);

        holder.textViewNama.setText(product.getNama_produk());
        holder.textViewHarga.setText(fmt.format(hargaProduk));

        holder.btnOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is told about every tap, including taps that the five-item limit
                // then refuses.
                if (actionListener!= null)
                    actionListener.onItemTap(holder.btnOrder);
                // The count lives only in the activity's static TextView, and its text must parse
                // as an integer.
                int totalItem_di_keranjang = Integer.valueOf(ProductActivityVendor.tvTotalItem.getText().toString());
                // A count of 4 becomes 5 and one row is inserted; the next tap sees 5 and only
                // shows the limit message.
                if (totalItem_di_keranjang>=5)
                {
                    Toast.makeText(mCtx, "Maaf, jumlah maksimal sekali order hanya 5 item.", Toast.LENGTH_LONG).show();
                }
                else
                {
                    ProductActivityVendor.tvTotalItem.setText(String.valueOf(totalItem_di_keranjang + 1));
                    // A helper is opened for each tap and closed right after the single insert.
                    DBHelper dbHelper = new DBHelper(mCtx);
                    SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();

                    ContentValues values = new ContentValues();

                    values.put("nama_produk", product.getNama_produk());
                    // Each tap inserts its own row with quantity 1, so tapping one product twice
                    // gives two rows rather than one row with quantity 2.
                    values.put("jumlah",1);
                    values.put("harga", String.valueOf(product.getHarga_produk()));
                    values.put("id_produk",product.getProduk_id());

                    sqLiteDatabase.insert("temp_cart",null,values);
                    dbHelper.close();
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return productList.size();
    }

    public interface ProductItemActionListener
    {
        void onItemTap(Button btnOrder);
    }

    class ProductViewHolder extends RecyclerView.ViewHolder {

        AutoResizeTextView textViewNama;
        TextView textViewVendor, textViewHarga;
        ImageView imageView;
        Button btnOrder;

        public ProductViewHolder(View itemView) {
            super(itemView);

            textViewNama = itemView.findViewById(R.id.textViewNama);
            textViewVendor = itemView.findViewById(R.id.textViewVendor);
            textViewHarga = itemView.findViewById(R.id.textViewHarga);

            imageView = itemView.findViewById(R.id.imageView);
            btnOrder = itemView.findViewById(R.id.btnOrder);
        }
    }
}
