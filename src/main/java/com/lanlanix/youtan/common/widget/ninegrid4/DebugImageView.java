/*
 * Lays out thumbnails from a list of TrendsModel.PicturesBean: one picture gets a single image
 * view, four pictures go in two rows of two, and other counts fill rows of three. Sizes depend on
 * the static MAX_WIDTH. Until MAX_WIDTH is known, setList adds only an empty placeholder; the
 * first onMeasure with a non-zero width then sets MAX_WIDTH and calls setList again to build the
 * real grid. Each picture loads through Glide, blurred when marked locked and not self, and taps
 * reach OnItemClickListener with the picture's index. Call setisLock and setisSelf before setList,
 * since images load while the grid is built.
 */
package com.lanlanix.youtan.common.widget.ninegrid4;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.common.utils.GlideInstance;
import com.lanlanix.youtan.personal.model.TrendsModel;
import com.lanlanix.youtan.utils.DimenUtil;

import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class DebugImageView extends LinearLayout {
    /**
     * Static, so every instance shares it: once any instance has measured, later instances skip
     * the placeholder and build their grids at once.
     */
    public static int MAX_WIDTH = 0; // 最大显示宽度
    private boolean isLock;
    private boolean isSelf;
    private String trendid;
    /**
     * Height cap for a single picture, 180 dp in pixels, set in setList.
     */
    private int pxOneMaxWandH;
    /**
     * Side of each grid cell in pixels; stays 0 until MAX_WIDTH is known.
     */
    private int pxMoreWandH = 0; // 多张图显示宽高

    /**
     * OnItemClickListener 的使用和 OnClickListener 的一样。
     */
    private OnItemClickListener mOnItemClickListener;

    private LayoutParams onePicPara;// 单个图片样式
    private LayoutParams morePara, moreParaColumnFirst;// 多个图片样式
    private LayoutParams rowPara;// 行样式

    /**
     * Field initializers run after the LinearLayout constructor, so getContext already works here.
     */
    private int pxImagePadding = DimenUtil.dp2px(getContext(), 3);// 图片间的间距

    /**
     * Reset per list in initView to 2 for exactly four pictures and 3 otherwise; createImageView
     * also reads it to find first-column cells.
     */
    private int MAX_PER_ROW_COUNT = 3;// 每行显示最大数

    private List<TrendsModel.PicturesBean> imagesList;// 图片路径地址

    private Context mContext;

    public DebugImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public DebugImageView(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * 如果要监听 Item 的点击事件，一定要通过该方法设置监听器。
     */
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * 设置要显示的图片
     *
     * @throws IllegalArgumentException : 如果所传入变量为 null，则抛出异常。
     */
    public void setList(List<TrendsModel.PicturesBean> imagesList) throws IllegalArgumentException {
        if (imagesList == null) {
            throw new IllegalArgumentException("imageList is null...");
        }
        this.imagesList = imagesList;

        // 宽度为0,说明该view并没有占位
        if (MAX_WIDTH > 0) {
            // Three cells and two gaps fill the width, e.g. MAX_WIDTH 900 and padding 9 give (900
            // - 18) / 3 = 294.
            pxMoreWandH = (MAX_WIDTH - pxImagePadding * 2) / 3;// 多个图片的宽高
            // 单张图片宽高
            pxOneMaxWandH = DimenUtil.dp2px(getContext(), 180);
            initImageLayoutParams();
        }

        initView();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MAX_WIDTH == 0) {
            int width = measureWidth(widthMeasureSpec);
            if (width > 0) {
                // The measured width only gates this step; MAX_WIDTH itself is the screen width
                // less 51 dp on each side.
                MAX_WIDTH = DimenUtil.getScreenWidth(mContext) - DimenUtil.dp2px(mContext, 51 * 2);

                if (imagesList != null && imagesList.size() > 0) {
                    // Rebuilds the grid now that sizes can be computed, replacing the placeholder
                    // view.
                    setList(imagesList);
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Returns the spec size for AT_MOST and EXACTLY and 0 for UNSPECIFIED, so an unbounded parent
     * never triggers the MAX_WIDTH setup.
     */
    private int measureWidth(int pWidthMeasureSpec) {
        int result = 0;
        int widthMode = MeasureSpec.getMode(pWidthMeasureSpec);// 得到模式
        int widthSize = MeasureSpec.getSize(pWidthMeasureSpec);// 得到尺寸

        switch (widthMode) {
            /**
             * mode共有三种情况，取值分别为MeasureSpec.UNSPECIFIED,
             * MeasureSpec.EXACTLY,MeasureSpec.AT_MOST。
             *
             *
             * MeasureSpec.EXACTLY是精确尺寸
             * ，当我们将控件的layout_width或layout_height指定为具体数值时,如<Button
             * android:layout_width="50dip" android:layout_height="50dip"
             * />或者FILL_PARENT是都是控件大小已经确定的情况，都是精确尺寸。
             *
             *
             * MeasureSpec.AT_MOST是最大尺寸
             * ，当控件的layout_width或layout_height指定为WRAP_CONTENT时
             * ，控件大小一般随着控件的子空间或内容进行变化，此时控件尺寸只要不超过父控件允许的最大尺寸即可
             * 。因此可以控件尺寸上是不是最大的。如：TextView
             *
             *
             * MeasureSpec.UNSPECIFIED是未指定尺寸，这种情况不多，一般都是父控件是AdapterView
             * ，通过measure方法传入的模式。
             */
            case MeasureSpec.UNSPECIFIED:// 如果没有指定大小，就设置为默认大小
                break;
            case MeasureSpec.AT_MOST:
                result = widthSize;
                break;
            case MeasureSpec.EXACTLY:// 如果是固定的大小，那就不要去改变它
                result = widthSize;
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * 初始化图片布局样式
     */
    private void initImageLayoutParams() {
        // Grid cells share one size; only morePara adds a left margin, so the first cell of each
        // row sits flush with the left edge.
        onePicPara = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        moreParaColumnFirst = new LayoutParams(
                pxMoreWandH, pxMoreWandH);

        morePara = new LayoutParams(
                pxMoreWandH, pxMoreWandH);
        morePara.setMargins(pxImagePadding, 0, 0, 0);

        rowPara = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
    }

    /**
     * 就是该控件的宽度为0，所以他在宽度上根本没有占位，也就导致了其内的图片没有显示。
     * 再调用该方法的时候判断了最宽度，如果为0的话，直接create一个空的view添加进去。 这样xml布局中也可以不用设置固定宽高了，更通用。
     */
    private void initView() {
        setOrientation(VERTICAL);
        // Clearing first keeps repeated setList calls, including the one from onMeasure, from
        // stacking grids.
        removeAllViews();
        if (MAX_WIDTH == 0) {
            addView(new View(getContext()));
            return;
        }
        if (imagesList == null || imagesList.size() == 0) {
            return;
        }
        if (imagesList.size() == 1) {
            addView(createImageView(0, false));
        } else {
            int allCount = imagesList.size();
            if (allCount == 4) {
                MAX_PER_ROW_COUNT = 2;
            } else {
                MAX_PER_ROW_COUNT = 3;
            }

            // Ceiling division, e.g. 5 pictures at 3 per row give 5 / 3 + 1 = 2 rows, and 4
            // pictures at 2 per row give 2 rows.
            int rowCount = allCount / MAX_PER_ROW_COUNT
                    + (allCount % MAX_PER_ROW_COUNT > 0 ? 1 : 0);// 行数
            for (int rowCursor = 0; rowCursor < rowCount; rowCursor++) {
                LinearLayout rowLayout = new LinearLayout(getContext());
                rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                rowLayout.setLayoutParams(rowPara);
                if (rowCursor != 0) {
                    rowLayout.setPadding(0, pxImagePadding, 0, 0);
                }

                // Only the last row may be short: for 5 pictures it gets 5 % 3 = 2 columns and
                // earlier rows get 3; with an even split every row is full.
                int columnCount = allCount % MAX_PER_ROW_COUNT == 0 ? MAX_PER_ROW_COUNT
                        : allCount % MAX_PER_ROW_COUNT;// 每行的列数
                if (rowCursor != rowCount - 1) {
                    columnCount = MAX_PER_ROW_COUNT;
                }
                addView(rowLayout);

                // position is the flat index into imagesList, e.g. row 1, column 1 at 3 per row is
                // index 4.
                int rowOffset = rowCursor * MAX_PER_ROW_COUNT;// 行偏移
                for (int columnCursor = 0; columnCursor < columnCount; columnCursor++) {
                    int position = columnCursor + rowOffset;

                    rowLayout.addView(createImageView(position, true));
                }
            }
        }
    }

    /**
     * 创建图片的ImageView
     */
    private ImageView createImageView(int position, boolean isMultiImage) {
        TrendsModel.PicturesBean image = imagesList.get(position);
        ImageView iv = new ColorFilterImageView(getContext());

        // position % MAX_PER_ROW_COUNT is 0 for the first cell of each row, which takes the params
        // without a margin.
        if (isMultiImage) {
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            //每行第一个图片不需要左边距
            iv.setLayoutParams(position % MAX_PER_ROW_COUNT == 0 ? moreParaColumnFirst : morePara);
        } else {
            iv.setAdjustViewBounds(true);
            iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            iv.setMaxHeight(pxOneMaxWandH);

            // Both sides start at the cap, so ratio is 1 and the single view ends square, at
            // pxOneMaxWandH, or at pxMoreWandH when a grid cell is larger.
            int localHeight = pxOneMaxWandH;
            int localWidth = pxOneMaxWandH;

            if (localHeight == 0 || localWidth == 0) {
                iv.setLayoutParams(onePicPara);
            } else {
                float ratio = (float) localWidth / localHeight;
                if (localHeight > pxOneMaxWandH) {
                    localHeight = pxOneMaxWandH;
                    localWidth = (int) (localHeight * ratio);
                } else if (localHeight < pxMoreWandH) {
                    localHeight = pxMoreWandH;
                    localWidth = (int) (localHeight * ratio);
                }

                LayoutParams params = new LayoutParams(localHeight, localWidth);
                iv.setLayoutParams(params);
            }
        }

        //在这里可以填充数据
        iv.setId(image.converurl.hashCode());
        iv.setOnClickListener(new ImageOnClickListener(position));
        // This last call leaves every picture, single or grid, cropped to fill its bounds.
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iv.setBackgroundColor(getResources().getColor(R.color.colorGray1));
        setImage(getContext(), image.converurl, iv);
        return iv;
    }

    public void setisLock(boolean isLock) {
        this.isLock = isLock;
    }

    public void setisSelf(boolean isSelf) {
        this.isSelf = isSelf;
    }

    public void setTrendid(String trendid) {
        this.trendid = trendid;
    }

    /**
     * 设置图片
     */
    public void setImage(Context context, String path, ImageView imageView) {
        // isSelf wins over isLock, so only a locked picture not marked self is blurred; every
        // branch skips the memory cache, caches the final resource on disk and shows default_img
        // on error.
        if (isSelf) {
            GlideInstance.with(context).load(path).priority(Priority.HIGH).skipMemoryCache(true).error(R.drawable.default_img).diskCacheStrategy(DiskCacheStrategy.RESOURCE).dontAnimate().into(imageView);
        } else {
            if (isLock) {//私有
                GlideInstance.with(context).load(path).priority(Priority.HIGH).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE).dontAnimate().error(R.drawable.default_img).transform(new BlurTransformation(context, 4, 3)).into(imageView);
            } else {
                GlideInstance.with(context).load(path).priority(Priority.HIGH).skipMemoryCache(true).error(R.drawable.default_img).diskCacheStrategy(DiskCacheStrategy.RESOURCE).dontAnimate().into(imageView);
            }
        }

    }


    /**
     * 当NineGridlayout中的图片被点击的时候就会回调这个接口。
     * 我们会在该接口的实现类中的 onItemClick 方法提供相关参数。
     *
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * 继承View.OnClickListener的内部私有类。
     * 在onClick方法中回调的onItemClick方法。
     *
     * @see View.OnClickListener
     */
    private class ImageOnClickListener implements View.OnClickListener {
        private int position;

        public ImageOnClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Taps are ignored until a listener is set; position is the flat index captured when
            // the view was built.
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, position);
            }
        }
    }
}
