/*
 * Adapts a list of PolicyBasicListVO items to an MzRecyclerView, with one numeric view type per
 * row. getItemViewType takes the type from the item: the header type for header items, otherwise
 * the type id. onCreateViewHolder uses that number to pick a layout. BasicListViewHolder then
 * looks up whichever standard title, subtitle, description and icon views that layout contains.
 * onBindViewHolder fills those views from the item and then sets up widgets and click handlers for
 * specific type numbers. isEnabled makes group category header rows (type 30) non-clickable.
 */
package com.meizu.flyme.policy.sdk.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meizu.common.R$drawable;
import com.meizu.common.R$id;
import com.meizu.common.R$layout;
import com.meizu.common.R$styleable;
import com.meizu.common.widget.CircularProgressButton;
import com.meizu.common.widget.ImageFontCompatView;
import com.meizu.common.widget.NewMessageView;
import com.meizu.common.widget.Switch;
import com.meizu.flyme.policy.sdk.bean.PolicyBasicListVO;

import flyme.support.v7.widget.MzRecyclerView;

import java.util.ArrayList;

/**
 * The view-type numbers must match between onCreateViewHolder, which picks the layout, and
 * onBindViewHolder, which looks up and casts views from that layout without null checks. A new
 * type therefore needs a case in both places.
 */
public class PolicyBasicRecyclerViewAdapter extends MzRecyclerView.Adapter<PolicyBasicRecyclerViewAdapter.BasicListViewHolder> {
	
	/**
	 * Holds the optional standard views of one row. Each field stays null when the inflated layout
	 * lacks the matching id, and binding checks each field before using it.
	 */
	public class BasicListViewHolder extends RecyclerView.ViewHolder {
		public TextView mTitle;
		public TextView mSubTitle;
		public TextView mDesc;
		public ImageView mIcon;
		
		/**
		 * Looks up each id twice: once to test for presence and once to assign. If a layout has
		 * both android.R.id.text1 and R$id.title, the second lookup wins, so mTitle ends up as the
		 * R$id.title view.
		 */
		public BasicListViewHolder(View itemView){
			super(itemView);
			if (itemView.findViewById(android.R.id.text1) != null){
				mTitle = (TextView) itemView.findViewById(android.R.id.text1);
				mTitle.setVisibility(View.VISIBLE);
			}
			
			if (itemView.findViewById(R$id.title) != null){
				mTitle = (TextView) itemView.findViewById(R$id.title);
				mTitle.setVisibility(View.VISIBLE);
			}

			if (itemView.findViewById(R$id.descOne) != null){
				mSubTitle = (TextView) itemView.findViewById(R$id.descOne);
			}

			if (itemView.findViewById(R$id.descTwo) != null){
				mDesc = (TextView) itemView.findViewById(R$id.descTwo);
			}

			if (itemView.findViewById(R$id.icon) != null){
				mIcon = (ImageView) itemView.findViewById(R$id.icon);
			}
		}
	}

	/**
	 * Keeps the caller's list by reference, so later changes to it appear on the next bind. The
	 * adapter still has to be notified for RecyclerView to refresh.
	 */
	private ArrayList<PolicyBasicListVO> mData;
	private Context mContext;
	
	/**
	 * Theme color read once at construction, falling back to black when the theme does not define
	 * mzThemeColor.
	 */
	private int mMzThemeColor;

	public PolicyBasicRecyclerViewAdapter(ArrayList<PolicyBasicListVO> data, Context context) {
		new ArrayList<>();
		mData = data;
		this.mContext = context;
		// The TypedArray is recycled right after the read, so it must not be touched after that
		// line.
		TypedArray ta = context.obtainStyledAttributes(R$styleable.MZTheme);
        mMzThemeColor = ta.getInt(R$styleable.MZTheme_mzThemeColor, Color.BLACK);
        ta.recycle();
	}
	
	@Override
	public int getItemCount() {
		// The count includes null entries. getItemViewType sends those to the superclass type, and
		// onBindViewHolder binds nothing for them.
		return mData.size();
	}
	
	@Override
	public int getItemViewType(int position) {
		// Example: a header item whose header type is 100 gets the policy SDK head-title layout. A
		// plain item with type id 7 gets the switch layout.
		if (mData != null && mData.get(position) != null) {
			if (mData.get(position).isHeader()) {
				return mData.get(position).getHeaderType();
			} else {
				return mData.get(position).getTypeId();
			}
		}

		return super.getItemViewType(position);
	}

	@Override
	public void onBindViewHolder(BasicListViewHolder basicListViewHolder, int i) {
		View itemView = basicListViewHolder.itemView;
		// The selector background is reapplied on every bind because holders are recycled. If the
		// row has both a divider and a list_item_split view, the selector goes on the split view;
		// otherwise it covers the whole item view.
		View itemSplitView = itemView.findViewById(R$id.divider);
		final int arrowId = getItemViewType(i);
		View itemSpliter;
		if (itemSplitView != null && (itemSpliter = itemView.findViewById(R$id.list_item_split)) != null) {
			itemSpliter.setBackground(itemView.getContext().getDrawable(R$drawable.mz_recyclerview_selector_f10));
		}
		else {
			itemView.setBackground(itemView.getContext().getDrawable(R$drawable.mz_recyclerview_selector_f10));
		}

		// A null entry skips all content binding below.
		if (mData != null && mData.get(i) != null) {
			// The title is set to null when the item has none, so a recycled holder does not keep
			// the previous row's text.
			if (basicListViewHolder.mTitle != null  && mData.get(i).getTitle()!= null) {
				basicListViewHolder.mTitle.setText(mData.get(i).getTitle());
			} else if (basicListViewHolder.mTitle != null) {
				basicListViewHolder.mTitle.setText(null);
			}
		
			// Visibility is set in both branches. A recycled holder whose subtitle was hidden
			// (GONE) becomes visible again when the new item has a subtitle.
			if (basicListViewHolder.mSubTitle != null && mData.get(i).getSubTitle() != null) {
				basicListViewHolder.mSubTitle.setText(mData.get(i).getSubTitle());
				basicListViewHolder.mSubTitle.setVisibility(View.VISIBLE);
		    } else if (basicListViewHolder.mSubTitle != null) {
		    	basicListViewHolder.mSubTitle.setVisibility(View.GONE);
		    }

			if (basicListViewHolder.mDesc != null && mData.get(i).getDesc()  != null) {
				basicListViewHolder.mDesc.setText(mData.get(i).getDesc());
			} else if (basicListViewHolder.mDesc != null) {
				basicListViewHolder.mDesc.setText(null);
			}

			// An Integer icon is treated as a resource id and set as the background, and any image
			// drawable is cleared first. A Bitmap icon is set as the image. Any other type, or a
			// null icon, leaves the ImageView as it was.
			if (basicListViewHolder.mIcon != null && mData.get(i).getIcon() != null) {
				if (mData.get(i).getIcon() instanceof Integer) {
					basicListViewHolder.mIcon.setImageDrawable(null);
					basicListViewHolder.mIcon.setBackgroundResource((Integer)mData.get(i).getIcon());
				} else if (mData.get(i).getIcon() instanceof Bitmap) {
					basicListViewHolder.mIcon.setImageBitmap((Bitmap)mData.get(i).getIcon());
				}
				
			}


			// From here on, each branch finds a view by id and casts it, so the layout chosen for
			// that type must contain it. Types 11 and 13 show a new-message point, and each click
			// toggles whether it is hidden.
			if (getItemViewType(i) == 11) {
				final ViewGroup viewGroup = (ViewGroup) basicListViewHolder.itemView.findViewById(R$id.list_item);
				final NewMessageView pointView = (NewMessageView) basicListViewHolder.itemView.findViewById(R$id.title_new_message_point);
				pointView.setHide(false);
				// setOnClickListener replaces any listener left from a previous bind of this
				// recycled holder, so listeners do not pile up.
				viewGroup.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						pointView.setHide(!pointView.isHide());
					}
				});
			}else if(getItemViewType(i)==12){
				// Types 12 and 14 start the counter at 8. A click sets it to 0 if it is nonzero,
				// otherwise back to 8. Example: 8 → click → 0 → click → 8.
				final ViewGroup viewGroup = (ViewGroup) basicListViewHolder.itemView.findViewById(R$id.list_item);
				final NewMessageView numberView  = (NewMessageView) basicListViewHolder.itemView.findViewById(R$id.title_new_message_number);
				numberView.setNewMessageNum(8);
				viewGroup.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(numberView.getNewMessageNum()!=0) {
							numberView.setNewMessageNum(0);
						}else {
							numberView.setNewMessageNum(8);
						}

					}
				});
			}else if(getItemViewType(i)==13){
				final ViewGroup viewGroup = (ViewGroup) basicListViewHolder.itemView.findViewById(R$id.list_item);
				final NewMessageView arrowPointView = (NewMessageView) basicListViewHolder.itemView.findViewById(R$id.arrow_right_new_message_point);
				arrowPointView.setHide(false);
				viewGroup.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						arrowPointView.setHide(!arrowPointView.isHide());
					}
				});
			}else if(getItemViewType(i)==14){
				final ViewGroup viewGroup = (ViewGroup) basicListViewHolder.itemView.findViewById(R$id.list_item);
				final NewMessageView arrowNumberView = (NewMessageView) basicListViewHolder.itemView.findViewById(R$id.arrow_right_new_message_number);
				arrowNumberView.setNewMessageNum(8);
				viewGroup.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(arrowNumberView.getNewMessageNum()!=0) {
							arrowNumberView.setNewMessageNum(0);
						}else {
							arrowNumberView.setNewMessageNum(8);
						}

					}
				});
			}else if(getItemViewType(i) == 32){
					// Types 32, 33 and 31 put fixed text into the arrow_right_number_message view.
					// Type 10 puts fixed text into the textlink view.
					TextView textView = (TextView) basicListViewHolder.itemView.findViewById(R$id.arrow_right_number_message);
					textView.setText("推荐内容");
			}else if(getItemViewType(i) == 33){
				TextView textView = (TextView) basicListViewHolder.itemView.findViewById(R$id.arrow_right_number_message);
				textView.setText("限时5折优惠");
			}else if(getItemViewType(i) == 31){
				TextView textView = (TextView) basicListViewHolder.itemView.findViewById(R$id.arrow_right_number_message);
				textView.setText("2");
			}else if(getItemViewType(i) == 10){
				TextView textView = (TextView) basicListViewHolder.itemView.findViewById(R$id.textlink);
				textView.setText("链接文字");
			}else if(getItemViewType(i)==3){
				// Type 3 is reset to checked on every bind, so a toggle made by a click is lost
				// when the row rebinds.
				final CheckedTextView checkTv = (CheckedTextView) basicListViewHolder.itemView.findViewById(R$id.title);
				checkTv.setChecked(true);
				checkTv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						checkTv.toggle();
					}
				});
			}else if(getItemViewType(i)==4){
				// For type 4, a click anywhere on the row flips the checkbox. The initial checked
				// state is not set here.
				final CheckBox checkBox = (CheckBox) basicListViewHolder.itemView.findViewById(R$id.check_box);
				basicListViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						checkBox.setChecked(!checkBox.isChecked());
					}
				});

				}else if(getItemViewType(i)==5){
				((CheckBox) basicListViewHolder.itemView.findViewById(R$id.check_box)).setChecked(true);
				// Type 5 starts checked on each bind and uses the same whole-row toggle as type 4.
				final CheckBox checkBox = (CheckBox) basicListViewHolder.itemView.findViewById(R$id.check_box);
				basicListViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						checkBox.setChecked(!checkBox.isChecked());

					}
				});


				}else if(getItemViewType(i)==35){
				((CheckBox) basicListViewHolder.itemView.findViewById(R$id.check_box)).setChecked(true);
				// Type 35 starts checked. It gives the split area a listener that does nothing;
				// setOnClickListener also marks that view clickable, so taps there are consumed
				// with no action.
				itemView.findViewById(R$id.list_item_split).setOnClickListener(	new View.OnClickListener() {
					@Override
					public void onClick(View v) {
					}
				});
			}else if(getItemViewType(i)==7){
				// Type 7 starts switched on. A row click flips the switch.
				final Switch switchView =(Switch) basicListViewHolder.itemView.findViewById(R$id.switch1);
				switchView.setChecked(true);
				itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						switchView.setChecked(!switchView.isChecked());
					}
				});
			}else if(getItemViewType(i)==8){
				// Type 8 shows the button in its PROGRESS state in indeterminate mode, with the
				// center icon shown.
				final CircularProgressButton circularProgressButton = (CircularProgressButton) basicListViewHolder.itemView.findViewById(R$id.circularbutton);
				circularProgressButton.setIndeterminateProgressMode(true);
				circularProgressButton.setState(CircularProgressButton.State.PROGRESS,false,false);
				circularProgressButton.setShowCenterIcon(true);
			}else if(getItemViewType(i)==41 || getItemViewType(i)==42){
				((ImageView) basicListViewHolder.itemView.findViewById(R$id.mz_cancel_icon)).setVisibility(View.VISIBLE);
			}else if(getItemViewType(i)==9){
				// For type 9, each click on the button drives a determinate progress run. A new
				// animator is created on each bind, counting 1 to 101 over 5000 ms with an
				// accelerate-decelerate curve. Example: at 2.5 s the curve fraction is 0.5, so the
				// value is 1 + 0.5 × 100 = 51.
				final CircularProgressButton progressButton = (CircularProgressButton) basicListViewHolder.itemView.findViewById(R$id.circularbutton1);
				progressButton.setShowCenterIcon(true);
				final ValueAnimator widthAnimation = ValueAnimator.ofInt(1, 101);

				widthAnimation.setDuration(5000);

				widthAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
				progressButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Clicking an IDLE button starts the run. Clicking in any other state
						// cancels a running animation and returns the button to IDLE.
						if (progressButton.getState() == CircularProgressButton.State.IDLE) {
							progressButton.setState(CircularProgressButton.State.PROGRESS,true,true);
							progressButton.setIndeterminateProgressMode(false);
							// The old update listener is removed before a new one is added.
							// Without this, each restart would add another listener, and every
							// frame would update the button several times.
							widthAnimation.removeAllUpdateListeners();
							widthAnimation
									.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

										@Override
										public void onAnimationUpdate(
												ValueAnimator animation) {

											Integer value = (Integer) animation
													.getAnimatedValue();

											// 101 is the animator's end value. The COMPLETE state
											// is set before that frame's progress update.
											if (value == 101) {
												progressButton.setState(CircularProgressButton.State.COMPLETE,true,false);
											}
											progressButton.setProgressForState(value);

										}
									});
							widthAnimation.start();
						} else {
							if (widthAnimation.isRunning()) {
								widthAnimation.cancel();
							}
							progressButton.setState(CircularProgressButton.State.IDLE,true,true);
						}
					}
					
				});
			}else if(getItemViewType(i)==34){
						// Type 34 has the same do-nothing click handler on its split area as type
						// 35.
						itemView.findViewById(R$id.list_item_split).setOnClickListener(	new View.OnClickListener() {
							@Override
							public void onClick(View v) {
							}
						});

					
			}
		}
	}

	@Override
	public BasicListViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		// Types with no case below, such as 15 or 24, leave containerView null. Type 6 is inflated
		// but has no branch of its own in onBindViewHolder.
		View containerView = null;
		
		switch (i) {
		case 100:
			// Type 100 is the only layout taken from the policy SDK's own resources. The others
			// come from com.meizu.common.
			containerView = LayoutInflater.from(this.mContext).inflate(com.meizu.flyme.policy.sdk.R$layout.policysdk_list_item_head_title,viewGroup,false);
			break;
		case 10:
			containerView = LayoutInflater.from(this.mContext).inflate(R$layout.mz_basics_list_item_single_line_text_link,viewGroup,false);
			break;
		case 32:
			containerView = LayoutInflater.from(this.mContext).inflate(R$layout.mz_basics_list_item_single_line_arrow_with_text_message,viewGroup,false);
			break;
		case 0:
			containerView = LayoutInflater.from(this.mContext).inflate(R$layout.mz_basics_list_item_single_line_normal,viewGroup,false);
			break;
		case 31:
			containerView = LayoutInflater.from(this.mContext).inflate(R$layout.mz_basics_list_item_single_line_arrow_with_number_message,viewGroup,false);
			break;
		case 11:
			containerView = LayoutInflater.from(this.mContext).inflate(R$layout.mz_basics_list_item_single_line_normal_new_message_point, viewGroup, false);
			break;
		case 12:
			containerView = LayoutInflater.from(this.mContext).inflate(R$layout.mz_basics_list_item_single_line_normal_new_message_number, viewGroup, false);
			break;
		case 13:
			containerView = LayoutInflater.from(this.mContext).inflate(R$layout.mz_basics_list_item_single_line_arrow_with_new_message_point, viewGroup, false);
			break;
		case 14:
			containerView = LayoutInflater.from(this.mContext).inflate(R$layout.mz_basics_list_item_single_line_arrow_with_new_message_number, viewGroup, false);
			break;
		case 2:
			containerView = LayoutInflater.from(this.mContext).inflate(R$layout.mz_basics_list_item_single_line_triangle,viewGroup,false);
			break;
			
		case 3:
			containerView = LayoutInflater.from(this.mContext).inflate(R$layout.mz_basics_list_item_single_line_checktext,viewGroup,false);
			break;
			
		case 34:
		case 35:
			containerView = LayoutInflater.from(this.mContext).inflate(R$layout.mz_basics_list_item_single_line_arrow_and_check_box,viewGroup,false);
			break;
			
		case 4:
		case 5:
			containerView = LayoutInflater.from(this.mContext).inflate(R$layout.mz_basics_list_item_single_line_check_box,viewGroup,false);
			break;
			
		case 6:
			containerView = LayoutInflater.from(this.mContext).inflate(R$layout.mz_basics_list_item_single_line_check_box_error,viewGroup,false);
			break;
			
		case 7:
			containerView = LayoutInflater.from(this.mContext).inflate(R$layout.mz_basics_list_item_single_line_switch,viewGroup,false);
			break;
			
		case 8:
			containerView = LayoutInflater.from(this.mContext).inflate(R$layout.mz_basics_list_item_single_line_circular_progress_button,viewGroup,false);
			break;
			
		case 9:
			containerView = LayoutInflater.from(this.mContext).inflate(R$layout.mz_basics_list_item_single_line_button,viewGroup,false);
			break;

		case 33:
			containerView = LayoutInflater.from(this.mContext).inflate(R$layout.mz_basics_list_item_single_line_arrow_with_highlight_text_message,viewGroup, false);
			break;
			
		case 37:
		case 39:
			containerView = LayoutInflater.from(this.mContext).inflate(R$layout.mz_basics_list_item_double_line_large_title,viewGroup,false);
			break;
			
		case 17:
		case 38:
			containerView = LayoutInflater.from(this.mContext).inflate(R$layout.mz_basics_list_item_double_line_large,viewGroup,false);
			break;
			
		case 36:
			containerView = LayoutInflater.from(this.mContext).inflate(R$layout.mz_basics_list_item_single_line_large,viewGroup,false);
			break;
			
			//search_layout
        case 40:
        case 41:
        case 42:
        	//cancel btn
			containerView = LayoutInflater.from(this.mContext).inflate(R$layout.mz_search_list_item_normal,viewGroup, false);
			break;
			
        case 16:
		case 19:

			containerView = LayoutInflater.from(this.mContext).inflate(R$layout.mz_basics_list_item_double_line_normal,viewGroup,false);
			break;
   	    	
   	    case 18:
   	    	containerView = LayoutInflater.from(this.mContext).inflate(R$layout.mz_basics_list_item_multi_line_normal,viewGroup,false);
   	    	break;
   	    	
   	    case 1:
   	    	// Type 1 rows, with their title and arrow, are disabled once here at inflation.
   	    	// onBindViewHolder never re-enables them.
   	    	containerView = LayoutInflater.from(this.mContext).inflate(R$layout.mz_basics_list_item_single_line_arrow,viewGroup,false);
   	    	//for arrow
   	    	containerView.setEnabled(false);
   	    	((TextView)containerView.findViewById(R$id.title)).setEnabled(false);
   	    	((ImageFontCompatView)containerView.findViewById(R$id.arrow_right)).setEnabled(false);
   	    
			break;
			
		case 20:
			containerView = LayoutInflater.from(this.mContext).inflate(R$layout.mz_apply_list_item_small_icon_normal,viewGroup,false);
			break;
			
		case 21:
			containerView = LayoutInflater.from(this.mContext).inflate(R$layout.mz_apply_list_item_small_icon_with_summary,viewGroup,false);
			break;
			
		case 22:
			containerView = LayoutInflater.from(this.mContext).inflate(R$layout.mz_apply_list_item_medium_icon_with_summary,viewGroup,false);
			break;
			
		case 23:
			containerView = LayoutInflater.from(this.mContext).inflate(R$layout.mz_apply_list_item_big_icon_with_summary_description,viewGroup,false);
			break;
			
			//head_image
		case 25:
			// Types 25 to 27 inflate with the parent's context instead of mContext, so they take
			// their theme from the parent view.
			containerView = LayoutInflater.from(viewGroup.getContext()).inflate(R$layout.mz_header_image_list_item_normal, viewGroup, false);
			break;
			
		case 26:
			containerView = LayoutInflater.from(viewGroup.getContext()).inflate(R$layout.mz_header_image_list_item_with_summary, viewGroup, false);
			break;
		case 27:
			containerView = LayoutInflater.from(viewGroup.getContext()).inflate(R$layout.mz_header_image_list_item_with_summary_large, viewGroup, false);
			break;
		case 30:
			containerView = LayoutInflater.from(this.mContext).inflate(R$layout.mz_group_category_header_normal,viewGroup,false);
			break;
		default:
			break;
		}
		
		// When no layout matched, null is returned instead of a holder.
		if (containerView == null) return null;
		BasicListViewHolder viewHolder = new BasicListViewHolder(containerView);
		
		return viewHolder;
	}

	@Override
	public boolean isEnabled(int position) {
		int viewType = getItemViewType(position);
		// group category headers are not clickable
		if (viewType == 30) {
			return false;
		}
		return super.isEnabled(position);
	}

}
