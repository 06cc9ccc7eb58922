/*
 * Shows a list of MineProfile entries as cards in an AdapterView, each row a third of the screen
 * width high and given a rotating background image loaded through Glide. setCards swaps the
 * backing list and refreshes the view. getView then fills each new or recycled row from the list
 * by position. Rows keep a CardViewHolder in their view tag, so the id lookups happen once per
 * inflated row rather than on every bind.
 */
package com.eldero.android.product.gxproject.mine.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.gxproject.mine.model.MineProfile;

import java.util.ArrayList;
import java.util.List;

public class CardAdapter extends BaseAdapter {

  private Activity activity;
  /**
   * Starts empty, so getCount returns 0 until setCards runs; setCards replaces this reference
   * rather than copying the list.
   */
  private List<MineProfile> cards = new ArrayList<>();

  public CardAdapter(Activity activity) {
    this.activity = activity;
  }

  public void setCards(List<MineProfile> cards) {
    this.cards = cards;
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return cards.size();
  }

  @Override
  public Object getItem(int i) {
    return cards.get(i);
  }

  @Override
  public long getItemId(int i) {
    // The position doubles as the id, so ids do not follow an entry when setCards reorders the
    // list.
    return i;
  }

  @Override
  public View getView(int i, View view, ViewGroup viewGroup) {
    MineProfile data = cards.get(i);
    CardViewHolder holder;
    View v = view;
    if (view == null) {
      holder = new CardViewHolder();
      v = LayoutInflater.from(activity).inflate(R.layout.gx_item_mine_card_img_ac, viewGroup, false);
      holder.bgImage = v.findViewById(R.id.img_card_bg);
      holder.icImage = v.findViewById(R.id.img_card_ic);
      holder.deptText = v.findViewById(R.id.txt_card_dept);
      holder.nameText = v.findViewById(R.id.txt_card_name);
      holder.actsText = v.findViewById(R.id.txt_card_acts);
      // The height is set only when a row is first inflated; recycled rows keep it. A
      // 1080-pixel-wide screen gives 360-pixel rows.
      int itemWidth = ScreenUtils.getScreenWidth();
      int itemHeight = itemWidth / 3;
      v.getLayoutParams().height = itemHeight;
      v.setTag(holder);
    } else {
      holder = (CardViewHolder) view.getTag();
    }
    holder.deptText.setText(data.getName());
    holder.nameText.setText(data.getStatus());
    holder.actsText.setText(data.getUrl());
    // Center-crops and then rounds the corners with a radius of 20 pixels, shows the error
    // drawable if loading fails, and caches the transformed result on disk.
    RequestOptions options = new RequestOptions().transform(new com.bumptech.glide.load.MultiTransformation(new CenterCrop(), new RoundedCorners(20)))
        .error(R.drawable.general_default_imagebg2_1)
        .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
    int bg;
    // The default label lets the compiler see that bg is always assigned. For non-negative
    // positions the remainder is 0 to 5, so the six backgrounds repeat in order: position 7 gives
    // remainder 1 and the second background.
    switch (i % 6) {
      default:
      case 0:
        bg = R.drawable.card_gongjijing_bg;
        break;
      case 1:
        bg = R.drawable.card_shebao_bg;
        break;
      case 2:
        bg = R.drawable.card_transport_bg;
        break;
      case 3:
        bg = R.drawable.card_driver_bg;
        break;
      case 4:
        bg = R.drawable.card_passport_bg;
        break;
      case 5:
        bg = R.drawable.card_marry_bg;
        break;
    }
    Glide.with(activity)
        .load(bg)
        .apply(options)
        .transition(new DrawableTransitionOptions().crossFade(400))
        .into(holder.bgImage);
    return v;
  }

  private class CardViewHolder {
    private ImageView bgImage;
    private ImageView icImage;
    private TextView deptText;
    private TextView nameText;
    private TextView actsText;
  }

}
