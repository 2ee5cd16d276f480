package com.callavel.taka;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * Kartu produk suatu kategori, dari product_list_chart seperti ProductAdapterVendor, tanpa tombol
 * pesan: keranjang hanya ada di halaman toko.
 */
public class ProductAdapter extends ProductAdapterVendor {
    private List<Product> productList;

    public ProductAdapter(Context mCtx, List<Product> productList) {
        super(mCtx, productList);
        this.productList = productList;
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.textViewVendor.setText(productList.get(position).getVendor_produk());
        holder.btnOrder.setVisibility(View.GONE);
    }
}
