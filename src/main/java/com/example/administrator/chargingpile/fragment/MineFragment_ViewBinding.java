/*
 * Binds MineFragment's view fields and its click handler to a layout, and undoes the binding. The
 * constructor looks up each required id in source through Finder, casts the view to the field's
 * type and stores it on target. It then looks up each id in CLICK_IDS and routes that view's
 * clicks to target.onViewClicked. unbind clears every field it set, removes the click listeners
 * and drops its own references, so it can run only once; a second call throws
 * IllegalStateException.
 */
package com.example.administrator.chargingpile.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.administrator.chargingpile.R;
import com.example.administrator.chargingpile.view.RoundedImageView;

/**
 * The binding butterknife 8.2.1's processor makes for MineFragment's @BindView fields and its
 * @OnClick ids, written out by hand.
 */
public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  /**
   * clickViews is indexed in this same order. Several of these ids, such as rl_cz, rl_mmxg and
   * rl_money, are also bound to fields below and are looked up twice. rl_integral, rl_gj and rl_sb
   * are bound to fields but get no click listener here.
   */
  private static final int[] CLICK_IDS = {R.id.rl_money, R.id.rl_cz, R.id.rl_czmx, R.id.rl_cdjl, R.id.rl_wdsc,
      R.id.rl_mmxg, R.id.rl_zlxg, R.id.rl_phb, R.id.rl_yqhy, R.id.rl_sbgl, R.id.rl_sbgj, R.id.rl_tj, R.id.rl_yyzk,
      R.id.rl_zxbz, R.id.rl_lxkf, R.id.rl_tcdl, R.id.rl_tcdlpt};

  /**
   * unbind sets this to null, and a null value is how a second unbind is detected.
   */
  protected T target;

  /**
   * Holds one slot per CLICK_IDS entry; the constructor fills it and unbind reads it to clear the
   * listeners.
   */
  private View[] clickViews = new View[CLICK_IDS.length];

  /**
   * target is final because the anonymous listeners below capture it; source is the object Finder
   * searches for each id.
   */
  public MineFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    // Each lookup throws if the id is missing from source, and the quoted description names the
    // field in the error message. The class argument casts the view to the field's type, so a type
    // mismatch in the layout also fails here.
    target.tvSb = finder.findRequiredViewAsType(source, R.id.tv_sb, "field 'tvSb'", TextView.class);
    target.tvIntegral = finder.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    target.rlIntegral = finder.findRequiredViewAsType(source, R.id.rl_integral, "field 'rlIntegral'", RelativeLayout.class);
    target.tvMoney = finder.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvGj = finder.findRequiredViewAsType(source, R.id.tv_gj, "field 'tvGj'", TextView.class);
    target.llSbgly = finder.findRequiredViewAsType(source, R.id.ll_sbgly, "field 'llSbgly'", LinearLayout.class);
    target.rlCz = finder.findRequiredViewAsType(source, R.id.rl_cz, "field 'rlCz'", RelativeLayout.class);
    target.rlMmxg = finder.findRequiredViewAsType(source, R.id.rl_mmxg, "field 'rlMmxg'", RelativeLayout.class);
    target.rlTcdlpt = finder.findRequiredViewAsType(source, R.id.rl_tcdlpt, "field 'rlTcdlpt'", RelativeLayout.class);
    target.ivRound = finder.findRequiredViewAsType(source, R.id.iv_round, "field 'ivRound'", RoundedImageView.class);
    target.name = finder.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.rlCzmx = finder.findRequiredViewAsType(source, R.id.rl_czmx, "field 'rlCzmx'", RelativeLayout.class);
    target.rlZlxg = finder.findRequiredViewAsType(source, R.id.rl_zlxg, "field 'rlZlxg'", RelativeLayout.class);
    target.llPt = finder.findRequiredViewAsType(source, R.id.ll_pt, "field 'llPt'", LinearLayout.class);
    // view1 and view2 are bound as plain View, so a view of any type with these ids passes the
    // cast.
    target.view1 = finder.findRequiredViewAsType(source, R.id.view1, "field 'view1'", View.class);
    target.view2 = finder.findRequiredViewAsType(source, R.id.view2, "field 'view2'", View.class);
    target.sv = finder.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
    target.rlCdjl = finder.findRequiredViewAsType(source, R.id.rl_cdjl, "field 'rlCdjl'", RelativeLayout.class);
    target.rlSbgl = finder.findRequiredViewAsType(source, R.id.rl_sbgl, "field 'rlSbgl'", RelativeLayout.class);
    target.rlMoney = finder.findRequiredViewAsType(source, R.id.rl_money, "field 'rlMoney'", RelativeLayout.class);
    target.rlSbgj = finder.findRequiredViewAsType(source, R.id.rl_sbgj, "field 'rlSbgj'", RelativeLayout.class);
    target.rlTj = finder.findRequiredViewAsType(source, R.id.rl_tj, "field 'rlTj'", RelativeLayout.class);
    target.rlTcdl = finder.findRequiredViewAsType(source, R.id.rl_tcdl, "field 'rlTcdl'", RelativeLayout.class);
    target.ll5 = finder.findRequiredViewAsType(source, R.id.ll_5, "field 'll5'", LinearLayout.class);
    target.rlWdsc = finder.findRequiredViewAsType(source, R.id.rl_wdsc, "field 'rlWdsc'", RelativeLayout.class);
    target.rlGj = finder.findRequiredViewAsType(source, R.id.rl_gj, "field 'rlGj'", RelativeLayout.class);
    target.rlPhb = finder.findRequiredViewAsType(source, R.id.rl_phb, "field 'rlPhb'", RelativeLayout.class);
    target.rlYqhy = finder.findRequiredViewAsType(source, R.id.rl_yqhy, "field 'rlYqhy'", RelativeLayout.class);
    target.ll4 = finder.findRequiredViewAsType(source, R.id.ll_4, "field 'll4'", LinearLayout.class);
    target.rlSb = finder.findRequiredViewAsType(source, R.id.rl_sb, "field 'rlSb'", RelativeLayout.class);
    target.rlZxbz = finder.findRequiredViewAsType(source, R.id.rl_zxbz, "field 'rlZxbz'", RelativeLayout.class);
    target.cz = finder.findRequiredViewAsType(source, R.id.cz, "field 'cz'", ImageView.class);
    target.tj = finder.findRequiredViewAsType(source, R.id.tj, "field 'tj'", ImageView.class);
    target.rlYyzk = finder.findRequiredViewAsType(source, R.id.rl_yyzk, "field 'rlYyzk'", RelativeLayout.class);
    target.rlLxkf = finder.findRequiredViewAsType(source, R.id.rl_lxkf, "field 'rlLxkf'", RelativeLayout.class);
    // Every clickable view gets its own listener, and all of them call the same onViewClicked. p0
    // is the clicked view, the only thing that method receives to tell which row was tapped.
    for (int i = 0; i < CLICK_IDS.length; i++) {
      clickViews[i] = finder.findRequiredView(source, CLICK_IDS[i], "method 'onViewClicked'");
      // DebouncingOnClickListener ignores clicks that come before the main thread re-enables it
      // after a handled click, so a fast double tap reaches onViewClicked once.
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    T target = this.target;
    // this.target is set to null at the end, so this guard makes unbind a one-time call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The list of nulled fields matches the constructor's assignments one for one, so the fragment
    // no longer holds the old views after unbinding.
    target.tvSb = null;
    target.tvIntegral = null;
    target.rlIntegral = null;
    target.tvMoney = null;
    target.tvGj = null;
    target.llSbgly = null;
    target.rlCz = null;
    target.rlMmxg = null;
    target.rlTcdlpt = null;
    target.ivRound = null;
    target.name = null;
    target.rlCzmx = null;
    target.rlZlxg = null;
    target.llPt = null;
    target.view1 = null;
    target.view2 = null;
    target.sv = null;
    target.rlCdjl = null;
    target.rlSbgl = null;
    target.rlMoney = null;
    target.rlSbgj = null;
    target.rlTj = null;
    target.rlTcdl = null;
    target.ll5 = null;
    target.rlWdsc = null;
    target.rlGj = null;
    target.rlPhb = null;
    target.rlYqhy = null;
    target.ll4 = null;
    target.rlSb = null;
    target.rlZxbz = null;
    target.cz = null;
    target.tj = null;
    target.rlYyzk = null;
    target.rlLxkf = null;

    // No entry can be null here: each findRequiredView in the constructor either returned a view
    // or threw before the binding existed. Removing the listeners drops the views' references to
    // listeners that capture target.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
    this.target = null;
  }
}
