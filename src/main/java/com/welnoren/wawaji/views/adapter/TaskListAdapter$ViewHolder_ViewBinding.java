/*
 * Looks up the task title and claim-button TextViews by id when a TaskListAdapter row holder is
 * built. unbind nulls both fields and the target, and it throws if called a second time.
 */
package com.welnoren.wawaji.views.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnoren.wawaji.R;

public class TaskListAdapter$ViewHolder_ViewBinding<T extends TaskListAdapter.ViewHolder>
  implements Unbinder
{
  protected T target;
  
  @UiThread
  public TaskListAdapter$ViewHolder_ViewBinding(T target, View source)
  {
    // The target is stored first so unbind can later reach the same holder.
    this.target = target;
    target.taskNameTv = Utils.findRequiredViewAsType(source, R.id.task_name_tv, "field 'taskNameTv'", TextView.class);
    target.getTaskTv = Utils.findRequiredViewAsType(source, R.id.get_task_tv, "field 'getTaskTv'", TextView.class);
  }
  
  @Override
  @CallSuper
  public void unbind()
  {
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.taskNameTv = null;
    target.getTaskTv = null;
    this.target = null;
  }
}
