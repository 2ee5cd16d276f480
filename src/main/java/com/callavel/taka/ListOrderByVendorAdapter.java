/*
 * Shows each product of a vendor order as a row with its quantity, name and price, and lets the
 * user delete a row. Deleting removes the matching temp_cart record from SQLite, drops the item
 * from the shared list and refreshes the RecyclerView. It then sums the prices left in temp_cart
 * to update the product total and, when a courier fee is set, the grand total on
 * FormOrderByVendor. It also lowers the cart count held in static fields of ProductActivityVendor
 * by one, so those static views must exist whenever a row is deleted.
 */
package com.callavel.taka;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

// digunakan untuk mengisikan data produk orderan ke dalam ReCyclerView
public class ListOrderByVendorAdapter extends RecyclerView.Adapter<ListOrderByVendorAdapter.OrderByVendorViewHolder>{
    private Context mCtx;
    private List<ProductVendorModel> productList;

    /**
     * The Indonesian locale makes the currency formatter print rupiah, and this one formatter is
     * used for both the row prices and the totals.
     */
    Locale localeID = new Locale("in", "ID");
    NumberFormat formatRupiah = NumberFormat.getCurrencyInstance(localeID);

    /**
     * The list is kept by reference, so removals in the delete handler also change the caller's
     * list.
     */
    public ListOrderByVendorAdapter(Context mCtx, List<ProductVendorModel> productList) {
        this.mCtx = mCtx;
        this.productList = productList;
    }

    @Override
    public OrderByVendorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        // Inflating with a null parent means layout_* attributes on the row layout's root are not
        // applied relative to the RecyclerView.
        View view = inflater.inflate(R.layout.order_list_by_vendor, null);
        return new OrderByVendorViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return productList.size();
    }

    @Override
    public void onBindViewHolder(final OrderByVendorViewHolder holder, final int position) {
        final ProductVendorModel cartItem = productList.get(position);

        holder.tvQtyItem.setText(String.valueOf(cartItem.getQty()));
        holder.tvNamaItem.setText(cartItem.getNama_produk());
        holder.tvHargaItem.setText(formatRupiah.format((double) cartItem.getHarga_produk()));

        holder.btnHapusItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current cart count is read back from the button's text before anything else
                // and is later decreased by one. The text must parse as an integer, or
                // Integer.valueOf throws.
                int jumlahItemDiKeranjang = Integer.valueOf(ProductActivityVendor.btnKeranjang.getText().toString());

                DBHelper dbHelper = new DBHelper(mCtx);
                SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
                // Deletes by the item's nomor, so only the record with that number leaves
                // temp_cart.
                sqLiteDatabase.execSQL("delete from temp_cart where nomor = " + String.valueOf(cartItem.getNomor()));

                // Animation Slide Out dari kiri ke kanan
                Animation animationOutRight = AnimationUtils.loadAnimation(mCtx, R.anim.anim_slide_out_right);
                holder.itemView.startAnimation(animationOutRight);

                // The item leaves the list first, and then the adapter is told of the removal and
                // the shift of later rows before the full refresh.
                productList.remove(position);
                notifyItemRemoved(position);
                notifyItemRangeChanged(position, productList.size());
                notifyDataSetChanged();

                // Sums harga over every record left in temp_cart after the delete. On an empty
                // table SUM gives NULL, which getInt reads as 0, so the total shows zero.
                Cursor cursor = sqLiteDatabase.rawQuery("select sum(harga) AS Total from temp_cart", null);
                if (cursor.moveToFirst()) {
                    FormOrderByVendor.tvHargaProd.setText(formatRupiah.format((double) cursor.getInt(cursor.getColumnIndex("Total"))));
                    FormOrderByVendor.hargaProdukFinal = cursor.getInt(cursor.getColumnIndex("Total"));
                    // The grand total is only refreshed when a courier fee above zero is set. For
                    // example, a total of 20000 plus a fee of 10000 shows 30000.
                    if (FormOrderByVendor.ongkosKurir > 0) {
                        FormOrderByVendor.tvGrandTotal.setText(formatRupiah.format((double)
                                cursor.getInt(cursor.getColumnIndex("Total")) + FormOrderByVendor.ongkosKurir));
                    }
                }
                cursor.close();
                dbHelper.close();

                // Mengurangi 1 jumlah item keranjang dan menampilkannya
                ProductActivityVendor.btnKeranjang.setText(String.valueOf(jumlahItemDiKeranjang - 1));
                ProductActivityVendor.tvTotalItem.setText(String.valueOf(jumlahItemDiKeranjang - 1));
                ProductActivityVendor.totalItem = jumlahItemDiKeranjang - 1;

            }
        });
    }

    // Menghitung total harga belanjaan
    public void hitungTotalBelanja() {
        DBHelper dbHelper = new DBHelper(mCtx);
        SQLiteDatabase sqLiteDatabase = dbHelper.getReadableDatabase();

        Cursor cursor = sqLiteDatabase.rawQuery("select sum(harga) AS Total from temp_cart", null);
        if (cursor.moveToFirst())
        {
            FormOrderByVendor.tvHargaProd.setText(formatRupiah.format((double) cursor.getInt(cursor.getColumnIndex("Total"))));
        }
        cursor.close();
        dbHelper.close();
    }

    /**
     * Looks up the row's views once when the row is created, so binding only has to set the text
     * and the click listener.
     */
    class OrderByVendorViewHolder extends RecyclerView.ViewHolder {
        TextView tvQtyItem, tvNamaItem, tvHargaItem;
        Button btnHapusItem;

        public OrderByVendorViewHolder(View itemView) {
            super(itemView);

            tvQtyItem = (TextView) itemView.findViewById(R.id.tvQtyItem);
            tvNamaItem = (TextView) itemView.findViewById(R.id.tvNamaItem);
            tvHargaItem = (TextView) itemView.findViewById(R.id.tvHargaItem);
            btnHapusItem = (Button) itemView.findViewById(R.id.btnHapusItem);
        }
    }
}
