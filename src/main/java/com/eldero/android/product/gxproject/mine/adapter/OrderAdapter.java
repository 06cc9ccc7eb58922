/*
 * Shows a fixed list of OrderInfo entries in a RecyclerView, each with a title line and a time
 * line. The list is passed once to the constructor and read by position on each bind.
 * onCreateViewHolder and onBindViewHolder delegate to the typed helpers createOrderViewHolder and
 * bindOrderViewHolder.
 */
package com.eldero.android.product.gxproject.mine.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldero.android.product.R;
import com.eldero.android.product.gxproject.mine.model.OrderInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class OrderAdapter extends RecyclerView.Adapter {

  /**
   * Held by reference, and getItemCount reads its size directly, so it must not be null.
   */
  private List<OrderInfo> orders;

  public OrderAdapter(List<OrderInfo> orders) {
    this.orders = orders;
  }

  public static class OrderViewHolder extends RecyclerView.ViewHolder {

    public final TextView titleText;
    public final TextView timeText;

    public OrderViewHolder(View view) {
      super(view);
      titleText = view.findViewById(R.id.item_order_title);
      timeText = view.findViewById(R.id.item_order_time);
    }

  }

  public OrderViewHolder createOrderViewHolder(ViewGroup parent, int type) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gx_order_item, parent, false);
    return new OrderViewHolder(view);
  }

  public void bindOrderViewHolder(OrderViewHolder holder, int position) {
    OrderInfo info = orders.get(position);
    String title = info.getTitle();
    // The date is formatted as year-month-day in the device's default time zone. The time line
    // joins the label and date, a comma and space, then start, a dash and end; for start "09:00"
    // and end "10:00" it ends with ", 09:00-10:00".
    String yuyueTime = "预约事件：" + new SimpleDateFormat("yyyy-MM-dd").format(new Date(info.getDate()));
    String yuyue = info.getStartTime() + "-" + info.getEndTime();
    String time = yuyueTime + ", " + yuyue;
    holder.titleText.setText(title);
    holder.timeText.setText(time);
  }

  @Override
  public int getItemCount() {
    return orders.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindOrderViewHolder((OrderViewHolder) holder, position);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
    return createOrderViewHolder(parent, type);
  }

}
