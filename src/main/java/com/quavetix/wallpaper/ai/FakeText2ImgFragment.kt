/*
 * Builds the text-to-image input screen, where the user writes a prompt, picks a style and an
 * output size, then starts generation. Keyword, style and size lists are filled from AIViewModel
 * observers in initData, and each list instance is shared with its adapter, so the code mutates
 * the list and then notifies the adapter. The two selected indices are read by the adapters for
 * highlighting and by navigateToResult for the route extras. Starting generation goes through
 * updateGenerateButtonText's click handler. Non-VIP users whose stored create count is above zero
 * must confirm a dialog and go through an interstitial ad before navigation.
 */
package com.quavetix.wallpaper.ai

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.beckonandroid.server.ctseligib.a.R
import com.beckonandroid.server.ctseligib.a.databinding.FakeFragmentText2ImgBinding
import com.blankj.utilcode.util.ToastUtils
import com.telravik.tool.base.ext.setShapeBackground
import com.telravik.tool.base.fragment.AbstractFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.tools.base.ui.GridSpaceDecoration
import com.wk.ai.model.AIViewModel
import com.wk.ai.model.bean.ResolutionBean
import com.wk.ai.model.bean.StyleBean
import com.wk.wallpaper.realpage.dialog.NormalDialog
import com.xiang.yun.common.base.common.ad.XYAdRequest
import com.xiang.yun.major.adcore.core.XYAdHandler
import unnamed.AdContainer
import unnamed.Analytics
import unnamed.ConfigFlags
import unnamed.GuideTracker
import unnamed.NormalDialogListener
import unnamed.PrefsHelper
import unnamed.XYAdListener

@Route(path = "/fake/text2Img")
class FakeText2ImgFragment : AbstractFragment<FakeFragmentText2ImgBinding>() {

	/**
	 * Adapters are lateinit and are created in initView; they must exist before any observer in
	 * initData calls notifyDataSetChanged on them.
	 */
	private lateinit var mKeywordAdapter: BaseQuickAdapter<String, BaseViewHolder>
	private lateinit var mStyleAdapter: BaseQuickAdapter<StyleBean, BaseViewHolder>
	private lateinit var mSizeAdapter: BaseQuickAdapter<ResolutionBean, BaseViewHolder>

	/**
	 * Backing lists are handed to the adapters by reference, so they are cleared and refilled in
	 * place rather than reassigned.
	 */
	private val keywordList = mutableListOf<String>()
	private val styleList = mutableListOf<StyleBean>()
	private val resolutionList = mutableListOf<ResolutionBean>()

	private val viewModel by viewModels<AIViewModel>()
	private var adHandler: XYAdHandler? = null

	/**
	 * Positions of the highlighted style and size; both start at the first item and are reset to 0
	 * after a successful creation with code 1.
	 */
	private var selectedStyleIndex = 0
	private var selectedSizeIndex = 0

	private fun initKeyword() {
		mKeywordAdapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.fake_ai_item_keyword, keywordList) {
			override fun convert(holder: BaseViewHolder, item: String) {
				holder.setText(R.id.tv_keyword, item)
			}
		}

		// Appends the tapped keyword to the prompt, capped at 90 characters
		mKeywordAdapter.setOnItemClickListener { adapter, view, position ->
			val oldStr = binding.etPrompt.text.toString().trim()
			// A full-width comma separates the keyword from existing text, and no separator is
			// added when the prompt is empty.
			val newString = oldStr +
					(if (oldStr.isEmpty()) "" else "，") +
					keywordList[position]
			val oldLength = oldStr.length
			val newLength = newString.length
			if (newLength > 90) {
				// The end index always works out to 90, so this keeps the first 90 characters. For
				// example, 85 old characters plus the separator plus an 8-character keyword gives
				// 94, which is cut to 90.
				var substring = newString.substring(0, oldLength + (90 - oldLength))
				binding.etPrompt.setText(substring)
				binding.etPrompt.setSelection(substring.length)
			} else {
				binding.etPrompt.setText(newString)
				binding.etPrompt.setSelection(newString.length)
			}
		}
		binding.rvKeyword.adapter = mKeywordAdapter

		val layoutManager = FlexboxLayoutManager(requireContext())
		layoutManager.flexDirection = FlexDirection.ROW
		layoutManager.flexWrap = FlexWrap.WRAP
		binding.rvKeyword.layoutManager = layoutManager
	}

	private fun setupStyleList() {
		mStyleAdapter = object :
			BaseQuickAdapter<StyleBean, BaseViewHolder>(R.layout.fake_ai_item_style, styleList) {
			override fun convert(holder: BaseViewHolder, item: StyleBean) {
				// A non-zero imageRes from the config wins; otherwise the style type picks a
				// bundled icon, and unknown types fall back to the wash-painting icon.
				val resId = if (item.imageRes != 0) {
					item.imageRes
				} else {
					when (item.type) {
						"CONCEPT_ART" -> {
							R.drawable.icon_ai_style_concept_art
						}

						"WATERCOLOUR" -> {
							R.drawable.icon_ai_style_watercolour
						}

						"PAPER_CUT_STYLE" -> {
							R.drawable.icon_ai_style_paper_cut_style
						}

						"ILLUSTRATION" -> {
							R.drawable.icon_ai_style_illustration
						}

						"OIL_PAINTING" -> {
							R.drawable.icon_ai_style_oil_painting
						}

						"THICK_PAINT_STYLE" -> {
							R.drawable.icon_ai_style_thick_paint_style
						}

						"PORTRAITURE" -> {
							R.drawable.icon_ai_style_portraiture
						}

						"MONSTER_STYLE" -> {
							R.drawable.icon_ai_style_monster_style
						}

						"REALISTIC_STYLE" -> {
							R.drawable.icon_ai_style_realistic_style
						}

						"DARK_STYLE" -> {
							R.drawable.icon_ai_style_dark_style
						}

						"CYBERPUNK" -> {
							R.drawable.icon_ai_style_cyberpunk
						}

						"JAPANESE_ANIME" -> {
							R.drawable.icon_ai_style_japanese_anime
						}

						"STYLE_25D" -> {
							R.drawable.icon_ai_style_style_25d
						}

						"BLACK_WHITE_SKETCH" -> {
							R.drawable.icon_ai_style_black_white_sketch
						}

						"SCI_FI_STYLE" -> {
							R.drawable.icon_ai_style_sci_fi_style
						}

						"IMPRESSIONISM" -> {
							R.drawable.icon_ai_style_impressionism
						}

						"WASH_PAINTING" -> {
							R.drawable.icon_ai_style_wash_painting
						}

						"GAME_CARTOON_DRAWING" -> {
							R.drawable.icon_ai_style_game_cartoon_drawing
						}

						else -> {
							R.drawable.icon_ai_style_wash_painting
						}

					}
				}

				// The resolved drawable is written back into the bean so navigateToResult can pass
				// it on for any style that has been bound.
				item.imageRes = resId

				holder.setText(R.id.tv_style, item.desc)

				// Highlighting compares the bound position with selectedStyleIndex, which is why a
				// click refreshes the whole list so the previous item is redrawn unselected.
				if (holder.adapterPosition == selectedStyleIndex) {
					holder.setTextColor(R.id.tv_style, Color.parseColor("#ffffff"))

					holder.itemView.setShapeBackground("#FE3C03", "36", "36", "36", "36")
				} else {
					holder.setTextColor(R.id.tv_style, Color.parseColor("#000000"))

					holder.itemView.setShapeBackground("#F3F3F3", "36", "36", "36", "36")
				}
			}
		}

		mStyleAdapter.setOnItemClickListener { adapter, view, position ->
			selectedStyleIndex = position
			mStyleAdapter.notifyDataSetChanged()
		}

		binding.rvStyle.adapter = mStyleAdapter
		binding.rvStyle.layoutManager = GridLayoutManager(requireContext(), 3)
		val itemSpace = binding.rvStyle.context.resources.getDimension(R.dimen.base_dp_9).toInt()
		val edgeSpace = binding.rvStyle.context.resources.getDimension(R.dimen.base_dp_12).toInt()
		val decoration = GridSpaceDecoration(3, itemSpace, itemSpace, edgeSpace)
		binding.rvStyle.addItemDecoration(decoration)
	}

	private fun setupSizeList() {
		mSizeAdapter =
			object : BaseQuickAdapter<ResolutionBean, BaseViewHolder>(R.layout.ai_item_size, resolutionList) {
				override fun convert(holder: BaseViewHolder, item: ResolutionBean) {
					// Aspect ratio of the first three sizes
					when (holder.adapterPosition) {
						0 -> {
							item.ratio = 1f
						}

						1 -> {
							item.ratio = 0.75f
						}

						2 -> {
							item.ratio = 1.34f
						}
					}
					holder.setText(R.id.tv_size, item.desc)

					if (holder.adapterPosition == selectedSizeIndex) {
						holder.setTextColor(R.id.tv_size, Color.parseColor("#ffffff"))

						holder.getView<View>(R.id.tv_size)
							.setShapeBackground("#FE3C03", "36", "36", "36", "36")
					} else {
						holder.setTextColor(R.id.tv_size, Color.parseColor("#000000"))

						holder.getView<View>(R.id.tv_size)
							.setShapeBackground("#F3F3F3", "36", "36", "36", "36")
					}
				}
			}

		mSizeAdapter.setOnItemClickListener { adapter, view, position ->
			selectedSizeIndex = position
			adapter.notifyDataSetChanged()
		}

		binding.rvSize.adapter = mSizeAdapter
		binding.rvSize.layoutManager = GridLayoutManager(requireContext(), 3)
		val itemSpace = binding.rvSize.context.resources.getDimension(R.dimen.base_dp_8).toInt()
		val edgeSpace = binding.rvSize.context.resources.getDimension(R.dimen.base_dp_12).toInt()
		val decoration = GridSpaceDecoration(3, itemSpace, itemSpace, edgeSpace)
		binding.rvSize.addItemDecoration(decoration)
	}

	private fun setupPromptWatcher() {
		binding.etPrompt.addTextChangedListener(object : TextWatcher {
			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

			override fun afterTextChanged(s: Editable?) {
				// Shows the live character count of the prompt; this watcher only reports the
				// count and does not trim the text.
				binding.tvCount.text = binding.etPrompt.text.length.toString()
			}
		})
	}

	/**
	 * Each call resets the label and also re-registers the click listener, replacing the earlier
	 * one. A stored count of 0 shows the free-trial label, and any positive count or VIP state
	 * shows the plain label.
	 */
	private fun updateGenerateButtonText() {
		if (ConfigFlags.isVip()) {
			binding.tvGenerate.text = "一键生成"
		} else {
			if (PrefsHelper.getInt("COUNT_OF_AI_CREATE") > 0) {
				binding.tvGenerate.text = "一键生成"
			} else {
				binding.tvGenerate.text = "一键生成(免费试用1次)"
			}
		}

		binding.llGenerate.setOnClickListener {
			Analytics.trackClick("AI创作", "一键生成")
			Analytics.trackEvent("AI创作", "文生图_点击生成")
			// Stops when the config has not delivered sizes or styles, so the index lookups in
			// navigateToResult have items to read.
			if (resolutionList.isEmpty() || styleList.isEmpty()) {
				ToastUtils.showShort("配置出错，请稍后再试")
				return@setOnClickListener
			}

			val prompt = binding.etPrompt.text.toString().trim()
			if (prompt.isEmpty()) {
				ToastUtils.showShort("绘画描述内容不能为空")
				return@setOnClickListener
			}

			// Once the free trial is used up, non-VIP users must watch an ad first
			if (!ConfigFlags.isVip()) {
				// A positive stored count means the free attempt is spent, so the dialog is shown
				// and this click returns without navigating. Cancel and close do nothing.
				val l = PrefsHelper.getInt("COUNT_OF_AI_CREATE")
				if (l > 0) {
					val vipDialog = NormalDialog(requireContext(), "")
					vipDialog.setCancelText("残忍拒绝")
					vipDialog.setTitle(
						"你正在使用高级功能\n需要看广告才能继续生成哦"
					)
					vipDialog.setConfirmText("看广告生成")
					vipDialog.setDialogListener(object : NormalDialogListener {
						override fun onConfirm() {
							showInterstitialAd(prompt)
						}

						override fun onCancel() {

						}

						override fun onClose() {

						}
					})
					vipDialog.show()
					return@setOnClickListener
				}
			}
			navigateToResult(prompt)
		}
	}

	private fun showInterstitialAd(prompt: String) {
		// Any earlier handler is destroyed before a new one is created, so only one ad request is
		// live at a time.
		adHandler?.destroy()
		adHandler = XYAdHandler(requireContext(), XYAdRequest("30029"), AdContainer())
		adHandler?.setAdListener(object : XYAdListener {
			override fun onAdClosed() {
				navigateToResult(prompt)
			}

			// Both a closed ad and a failed load continue to the result screen, so generation goes
			// ahead even when no ad is shown.
			override fun onAdFailed(message: String?) {
				navigateToResult(prompt)
			}

			// The ad is shown only once it has loaded, and the host activity is needed to display
			// it.
			override fun onAdLoaded() {
				adHandler?.show(requireActivity())
			}
		})
		adHandler?.load()
	}

	private fun navigateToResult(text: String) {
		// Passes the prompt plus the type, drawable and ratio of the current selections. Both
		// selected indices must be valid positions in the current lists when this runs.
		ARouter.getInstance()
			.build("/fake/aiResultActivity")
			.withString("text", text)
			.withString("styleType", styleList[selectedStyleIndex].type)
			.withString("sizeType", resolutionList[selectedSizeIndex].type)
			.withInt("imageRes", styleList[selectedStyleIndex].imageRes)
			.withFloat("ratio", resolutionList[selectedSizeIndex].ratio)
			.navigation()
	}

	override fun initData() {
		// Each emission replaces the whole keyword list. The load call comes after the observer is
		// registered so its result reaches this handler.
		viewModel.getKeywordLiveData().observe(this) { strings ->
			keywordList.clear()
			keywordList.addAll(strings)
			mKeywordAdapter.notifyDataSetChanged()
		}
		viewModel.loadKeywords()

		viewModel.getConfigLiveData().observe(this) { result ->
			result.resolutionList?.let {
				resolutionList.clear()
				resolutionList.addAll(it)
				mSizeAdapter.notifyDataSetChanged()
			}

			result.styleList?.let {
				styleList.clear()
				styleList.addAll(it)
				mStyleAdapter.notifyDataSetChanged()
			}
		}
		viewModel.loadConfig()

		// A VIP state change only refreshes the label, since the click handler checks VIP status
		// again at click time.
		GuideTracker.observeString("KEY_VIP_STATE_CHANGED", this) { message ->
			updateGenerateButtonText()
		}

		GuideTracker.observeInt("EVENT_AI_CREATE_SUCCESS", this) { msg ->
			updateGenerateButtonText()
			// Only code 1 clears the prompt and moves both selections back to the first item; any
			// other value only refreshes the label.
			if (msg == 1) {
				binding.etPrompt.setText("")
				selectedStyleIndex = 0
				selectedSizeIndex = 0
				mStyleAdapter.notifyDataSetChanged()
				mSizeAdapter.notifyDataSetChanged()
			}
		}
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Releases the ad handler along with the view, and clears cached views that belong to the
		// destroyed hierarchy.
		adHandler?.destroy()
		clearViewCache()
	}

	override fun onResume() {
		super.onResume()
		Analytics.trackEvent("AI创作", "文生图_展示")
	}

	override fun createBinding(
		inflater: LayoutInflater,
		container: ViewGroup?
	) : FakeFragmentText2ImgBinding {
		return FakeFragmentText2ImgBinding.inflate(inflater, container, false)
	}

	override fun initView() {
		// The adapters are built first, then the prompt watcher, and the button label and click
		// listener are set last.
		initKeyword()
		setupStyleList()
		setupSizeList()
		setupPromptWatcher()
		updateGenerateButtonText()
	}

	/**
	 * Maps view ids to views already found in the current fragment view, so repeated lookups skip
	 * findViewById.
	 */
	var viewCache: MutableMap<Int, View> = mutableMapOf()

	fun clearViewCache() {
		viewCache.clear()
	}

	fun getCachedView(id: Int): View? {
		var view = viewCache.get(id)
		// A miss is not stored, so an id with no matching view, or a lookup before the view
		// exists, is searched again on every call.
		if (view == null) {
			view = getView()?.findViewById(id)
			if (view != null) {
				viewCache.set(id, view)
			}
		}
		return view
	}
}
