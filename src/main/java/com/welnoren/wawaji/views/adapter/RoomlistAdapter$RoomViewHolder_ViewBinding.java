/*
 * Connects a RoomViewHolder to its item view. The constructor looks up six child views by id,
 * casts each one to the declared type and stores it in the matching holder field. unbind later
 * nulls those fields and drops the holder. If an id is missing from the layout, the lookup throws
 * an exception that names the field.
 */
package com.welnoren.wawaji.views.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnoren.wawaji.R;
import com.welnoren.wawaji.views.widget.SelectableRoundedImageView;

public class RoomlistAdapter$RoomViewHolder_ViewBinding<T extends RoomlistAdapter.RoomViewHolder>
  implements Unbinder
{
  protected T target;
  
  @UiThread
  public RoomlistAdapter$RoomViewHolder_ViewBinding(T target, View source)
  {
    // The holder is stored first so unbind can later reach the same object and clear its fields.
    this.target = target;
    target.roomIv = Utils.findRequiredViewAsType(source, R.id.room_iv, "field 'roomIv'", SelectableRoundedImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.payTypeTv = Utils.findRequiredViewAsType(source, R.id.pay_type_tv, "field 'payTypeTv'", TextView.class);
    target.roomStatusTv = Utils.findRequiredViewAsType(source, R.id.room_status_tv, "field 'roomStatusTv'", TextView.class);
    target.roomListItemLl = Utils.findRequiredViewAsType(source, R.id.room_list_item_ll, "field 'roomListItemLl'", LinearLayout.class);
    target.roomHotIv = Utils.findRequiredViewAsType(source, R.id.room_hot_iv, "field 'roomHotIv'", ImageView.class);
  }
  
  @Override
  @CallSuper
  public void unbind()
  {
    // Unbinding works only once: after the first call target is null, so a second call throws.
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.roomIv = null;
    target.nameTv = null;
    target.payTypeTv = null;
    target.roomStatusTv = null;
    target.roomListItemLl = null;
    target.roomHotIv = null;
    this.target = null;
  }
}
