package unnamed

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/** The app's names for Glide's loader, options and transformations. */
typealias ImageLoader = ScrollTracker
typealias ImageOptions = RequestOptions
typealias ImageTransform = CenterCrop
typealias CenterCropTransform = CenterCrop
typealias CornerTransform = RoundedCorners
typealias RoundedCornerTransform = RoundedCorners
typealias RoundedCornersTransform = RoundedCornersTransformation
