package zalnomex.myphotophonedialer.util;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import zalnomex.myphotophonedialer.R;

/**
 * Popup that shows the fixed four-entry arr_options list below an anchor view. Item clicks are
 * forwarded to mItemClickListener.
 */
public class QuickAction extends PopupWindows implements PopupWindow.OnDismissListener {

	public static final int ANIM_AUTO = 5;
	public static final int ANIM_GROW_FROM_CENTER = 3;
	public static final int ANIM_GROW_FROM_LEFT = 1;
	public static final int ANIM_GROW_FROM_RIGHT = 2;
	public static final int ANIM_REFLECT = 4;
	public static final int HORIZONTAL = 0;
	public static final int VERTICAL = 1;

	public String[] arr_options = { "MY PROFILE", "HELP", "RESET APP",
			"DISCLAIMER" };

	private View mRootView;
	private RelativeLayout mScroller;
	private LayoutInflater mInflater;
	private boolean mDidAction;

	AdapterOptions adapter_options;
	ListView listview_hd_options;
	private List<ActionItem> actionItems = new ArrayList<>();
	/**
	 * Measured on the first show() only. Later calls reuse that width even if the content has
	 * changed.
	 */
	private int rootWidth = 0;
	Context context;

	private int mOrientation;
	private int mAnimStyle;

	private OnDismissListener mDismissListener;
	public OnActionItemClickListener mItemClickListener;

	/**
	 * Constructor for default vertical layout
	 * 
	 * @param context
	 *            Context
	 */
	public QuickAction(Context context) {

		// VERTICAL is stored in mOrientation, but the layout inflated is always popup_vertical.
		this(context, VERTICAL);
	}

	/**
	 * Constructor with orientation
	 * 
	 * @param context
	 *            Context
	 * @param orientation
	 *            Layout orientation
	 */
	public QuickAction(Context context, int orientation) {
		super(context);

		this.context = context;
		mOrientation = orientation;

		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// mInflater must be assigned before this call, because setRootViewId inflates with it.
		setRootViewId(R.layout.popup_vertical);

		mAnimStyle = ANIM_AUTO;
	}

	/**
	 * Get action item at an index
	 * 
	 * @param index
	 *            Index of item (position from callback)
	 * 
	 * @return Action Item at the position
	 */
	public ActionItem getActionItem(int index) {
		// index must be within actionItems' size, or ArrayList throws IndexOutOfBoundsException.
		return actionItems.get(index);
	}

	/**
	 * Replaces the whole content view. The layout must contain listview_hd_options and scroller,
	 * or the adapter setup below fails on a null view.
	 */
	public void setRootViewId(int id) {
		mRootView = mInflater.inflate(id, null);
		listview_hd_options = mRootView
				.findViewById(R.id.listview_hd_options);
		mScroller = mRootView.findViewById(R.id.scroller);
		
		mRootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		setContentView(mRootView);
		fillOptions();
	}

	public void fillOptions() {
		adapter_options = new AdapterOptions();
		listview_hd_options.setAdapter(adapter_options);
		listview_hd_options.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// mItemClickListener must be set before the first tap, or this throws
				// NullPointerException. The adapter's ids equal positions, so both arguments are
				// the same index into arr_options.
				mItemClickListener.onItemClick(position, (int) id);
			}
		});
	}

	public void setAnimStyle(int mAnimStyle) {
		this.mAnimStyle = mAnimStyle;
	}

	/**
	 * Set listener for action item clicked.
	 * 
	 * @param mItemClickListener
	 *            Listener
	 */
	public void setOnActionItemClickListener(
			OnActionItemClickListener mItemClickListener) {
		this.mItemClickListener = mItemClickListener;
	}

	/**
	 * Show quickaction popup. Popup is positioned below the anchor view.
	 * 
	 */
	public void show(View anchor) {
		preShow();

		// Nothing here sets this to true, so onDismiss forwards every dismissal.
		mDidAction = false;

		int xPos, yPos;

		int[] location = new int[2];

		anchor.getLocationOnScreen(location);

		Rect anchorRect = new Rect(location[0], location[1], location[0]
				+ anchor.getWidth(), location[1] + anchor.getHeight());

		// A clamp from an earlier show is undone first, so the popup is measured at its full height.
		mScroller.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
		mRootView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		int rootHeight = mRootView.getMeasuredHeight();
		if (rootWidth == 0) {
			rootWidth = mRootView.getMeasuredWidth();
		}

		int screenWidth = mWindowManager.getDefaultDisplay().getWidth();
		int screenHeight = mWindowManager.getDefaultDisplay().getHeight();

		// The popup's left edge sits one anchor width left of the anchor. For example, an anchor
		// at x=300 with width 100 gives xPos 200. Near the left screen edge this value can go
		// negative.
		xPos = anchorRect.left - anchor.getWidth();

		int dyTop = anchorRect.top;
		int dyBottom = screenHeight - anchorRect.bottom;

		// The popup's top edge sits on the anchor's bottom edge.
		yPos = anchorRect.bottom;

		// If the popup is taller than the space below the anchor, the scroller is clamped to that
		// space. For example, screen height 1920 and anchor bottom 1500 give 420 px. The next show
		// measures again from full height.
		if (rootHeight > dyBottom) {
			ViewGroup.LayoutParams l = mScroller.getLayoutParams();
			l.height = dyBottom;
		}


		mWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, xPos, yPos);


	}

	/**
	 * Set listener for window dismissed.
	 */
	public void setOnDismissListener(
			OnDismissListener listener) {
		// this is not a QuickAction.OnDismissListener, so this call resolves to the inherited
		// PopupWindow.OnDismissListener overload and is not recursive.
		setOnDismissListener(this);

		mDismissListener = listener;
	}

	@Override
	public void onDismiss() {
		// With a null listener, dismissals are ignored.
		if (!mDidAction && mDismissListener != null) {
			mDismissListener.onDismiss();
		}
	}

	/**
	 * Listener for item click
	 * 
	 */
	public interface OnActionItemClickListener {
		public abstract void onItemClick(int position, int actionId);
	}

	/**
	 * Listener for window dismiss
	 * 
	 */
	public interface OnDismissListener {
		public abstract void onDismiss();
	}

	/**
	 * Both the item and its id are the position itself.
	 */
	public class AdapterOptions extends BaseAdapter {

		int selectedPosition = 0;

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// This holder is used only when a new row is inflated. Recycled rows take the holder
			// stored in their tag instead.
			ViewHolder holder = new ViewHolder();
			if (convertView == null) {
				// Inflating with a null parent means the row XML's layout_* attributes are
				// ignored.
				convertView = LayoutInflater.from(context).inflate(
						R.layout.list_item_options, null);
				holder.tv_option_item = convertView
						.findViewById(R.id.tv_option_item);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.tv_option_item.setText(arr_options[position]);

			return convertView;
		}

		@Override
		public int getCount() {
			return arr_options.length;
		}

		@Override
		public Object getItem(int index) {
			return index;
		}

		@Override
		public long getItemId(int index) {
			return index;
		}

	}

	static class ViewHolder {
		TextView tv_option_item;
	}
}
