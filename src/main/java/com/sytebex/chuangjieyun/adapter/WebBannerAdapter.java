/*
 * Supplies the pages of a banner, one per photo URL in a QrCodeBean's photo list. Nothing is shown
 * until setQrCode hands over the bean and an optional QR bitmap. Each bound page then loads its
 * photo with Glide and, when a bitmap is present, shows it with the invite code text. scaleBitmap
 * is a standalone helper that resizes a bitmap to exact dimensions.
 */
package com.sytebex.chuangjieyun.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.library.banner.BannerLayout;
import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.model.QrCodeBean;
import com.sytebex.chuangjieyun.view.RoundImageView;

public class WebBannerAdapter extends RecyclerView.Adapter<WebBannerAdapter.MzViewHolder> {
    private Context context;
    private QrCodeBean qrCodeBean;
    private Bitmap qrCodeBitmap;
    private BannerLayout.OnBannerItemClickListener listener;
    /**
     * Last position passed to bindHolder, read back by getPosition. It follows the bind order,
     * which the RecyclerView decides, so it is not necessarily the page on screen.
     */
    private int position;

    public WebBannerAdapter(Context context) {
        this.context = context;
    }

    public void setListener(BannerLayout.OnBannerItemClickListener listener){
        this.listener =listener;
    }

    @Override
    public WebBannerAdapter.MzViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final WebBannerAdapter.MzViewHolder holder, final int position) {
        bindHolder(holder, position);
    }

    public WebBannerAdapter.MzViewHolder inflateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image, parent, false);
        return new WebBannerAdapter.MzViewHolder(view);
    }


    public void bindHolder(WebBannerAdapter.MzViewHolder holder, final int position) {
        if (qrCodeBean==null){
            return;
        }
        this.position =position;
        String url = qrCodeBean.getPhotoList().get(position);
        com.bumptech.glide.Glide.with(context).load(url).into(holder.image);
        // The code block's visibility depends only on the bitmap: a null bitmap hides it even when
        // the bean has an invite code.
        if (qrCodeBitmap==null){
            holder.llCode.setVisibility(View.GONE);
        }else {
            holder.llCode.setVisibility(View.VISIBLE);
            holder.codeImage.setImageBitmap(qrCodeBitmap);
            holder.tvCode.setText("邀请码:"+qrCodeBean.getInviteCode());

        }
    }

    public int getPosition() {
        return position;
    }

    @Override
    public int getItemCount() {
       // Zero until setQrCode supplies a bean; after that, the count is the size of the photo
       // list.
       return qrCodeBean==null?0:qrCodeBean.getPhotoList().size();
    }

    class MzViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.image)
        RoundImageView image;
        @Bind(R.id.code_image)
        ImageView codeImage;
        @Bind(R.id.tv_code)
        TextView tvCode;
        @Bind(R.id.rl_code)
        RelativeLayout rlCode;
        @Bind(R.id.ll_code)
        LinearLayout llCode;

        MzViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Both values are replaced together and every page rebinds, so passing a null bean empties the
     * banner.
     */
    public void setQrCode(Bitmap bitmap, QrCodeBean bean) {
        qrCodeBitmap =bitmap;
        qrCodeBean = bean;
        notifyDataSetChanged();

    }
    // 放大缩小图片
    public static Bitmap scaleBitmap(Bitmap origin, int newWidth, int newHeight) {
        int width = origin.getWidth();
        int height = origin.getHeight();
        // Scale factors are target over source on each axis, so the aspect ratio may change.
        // Example: 200x100 to 400x50 gives 2.0 and 0.5.
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);// 使用后乘
        // Draws the whole source through the matrix with filtering on, giving a new bitmap of
        // about newWidth by newHeight, and leaves origin as it is.
        return Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
    }
}
