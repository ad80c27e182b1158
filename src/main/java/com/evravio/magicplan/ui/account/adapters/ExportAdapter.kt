/*
 * Shows a plan's export options as RecyclerView rows. Each row is either a config row (non-null
 * exportConfig) or a files row (null config, non-empty generatedFiles) listing files already
 * produced for the config row directly above it. getItemViewType picks one of four row kinds from
 * the config's id, content type and pingURL. Clicks go to the listener with positions mapped from
 * the displayed list back into the full list. Tapping a file offers share or open through a
 * FileProvider Uri. setCellType records the last config cell type in lastCellType, which files
 * rows read when they have no config row above them.
 */
package com.evravio.magicplan.ui.account.adapters

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evravio.magicplan.R
import com.evravio.magicplan.core.swig.ExportConfig
import com.evravio.magicplan.core.swig.FileSystem
import com.evravio.magicplan.core.swig.PlanData
import com.evravio.magicplan.core.swig.swig
import com.evravio.magicplan.ui.account.interfaces.IExportItemListener
import com.evravio.magicplan.ui.account.models.ExportConfigItem
import com.evravio.magicplan.ui.plans.fragments.ExportFragment
import com.evravio.magicplan.util.ColorUtils
import com.evravio.magicplan.util.UiUtil
import java.io.File

/**
 * listExportConfigToDisplay is what the rows show, and listAllExportConfigs is the full list that
 * listener positions index into. Refresh clicks and cell-type lookup assume each files row sits
 * right after its config row.
 */
class ExportAdapter(
	val listener: IExportItemListener,
	private val listAllExportConfigs: List<ExportConfigItem>,
	private val listExportConfigToDisplay: List<ExportConfigItem>,
	val plan: PlanData
) : RecyclerView.Adapter<ExportAdapter.AbstractViewHolder>() {

	/**
	 * Values 0 to 3 are the view types returned by getItemViewType. The extension strings are
	 * matched exactly, case-sensitively, against the text after a file's last '.', so "a.PDF"
	 * matches none.
	 */
	companion object {
		// Export configs.
		private const val EXPORT_TYPE_GENERATE_FILE = 0
		private const val EXPORT_TYPE_SHARE = 1
		private const val EXPORT_TYPE_LINK = 2

		// File export.
		private const val EXPORT_TYPE_FILES = 3

		// Export file extensions.
		private const val PDF: String = "pdf"
		private const val PNG: String = "png"
		private const val JPG: String = "jpg"
		private const val SVG: String = "svg"
		private const val CSV: String = "csv"
		private const val XLS: String = "xls"
		private const val XLSX: String = "xlsx"
		private const val DXF: String = "dxf"
		private const val USDZ: String = "usdz"
		private const val OBJ: String = "obj"
		private const val IFC: String = "ifc"
	}

	/**
	 * Cell type of the config row bound most recently. Files rows copy it only when no config row
	 * is above them.
	 */
	private var lastCellType: ExportFragment.ExportCellType? = null

	/**
	 * All three config view types inflate the same layout and attach the same two handlers; only
	 * files rows use a different layout and holder.
	 */
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AbstractViewHolder {

		val holder: AbstractViewHolder
		when (viewType) {

			EXPORT_TYPE_SHARE -> {
				val viewShare = LayoutInflater
					.from(parent.context)
					.inflate(R.layout.item_export, parent, false)
				holder = ExportViewHolder(viewShare)

				holder.itemView.setOnClickListener {
					// adapterPosition is -1 (NO_POSITION) while the holder is detached or its data
					// is pending, so clicks in that state are ignored instead of indexing the list
					// with -1.
					if (holder.adapterPosition >= 0) {
						val position = getRealItemPosition(holder)
						// The item comes from the displayed list, but the position passed with it
						// is its index in listAllExportConfigs.
						listener.onItemClick(holder, listExportConfigToDisplay[holder.adapterPosition], position)
					}
				}

				holder.exportConfigureLayout.setOnClickListener{
					if(holder.adapterPosition >= 0) {
						val position = getRealItemPosition(holder)
						// Settings are opened for the config at the same index in the full list,
						// found by getRealItemPosition.
						listener.onSettingsClick(listAllExportConfigs[position])
					}
				}

			}

            EXPORT_TYPE_LINK -> {
                val viewBinding = LayoutInflater
                    .from(parent.context)
                    .inflate(R.layout.item_export, parent, false)
                holder = ExportViewHolder(viewBinding)

                holder.itemView.setOnClickListener {
                    if (holder.adapterPosition >= 0) {
                        val position = getRealItemPosition(holder)
                        listener.onItemClick(holder, listExportConfigToDisplay[holder.adapterPosition], position)
                    }
                }

                holder.exportConfigureLayout.setOnClickListener {
                    if (holder.adapterPosition >= 0) {
                        val position = getRealItemPosition(holder)
                        listener.onSettingsClick(listAllExportConfigs[position])
                    }
                }

            }

			EXPORT_TYPE_GENERATE_FILE -> {
				val viewGenerateFile = LayoutInflater
					.from(parent.context)
					.inflate(R.layout.item_export, parent, false)
				holder = ExportViewHolder(viewGenerateFile)
				holder.itemView.setOnClickListener {
					if (holder.adapterPosition >= 0) {
						val position = getRealItemPosition(holder)
						listener.onItemClick(holder, listExportConfigToDisplay[holder.adapterPosition], position)
					}
				}

                holder.exportConfigureLayout.setOnClickListener{
                    if(holder.adapterPosition >= 0) {
                        val position = getRealItemPosition(holder)
                        listener.onSettingsClick(listAllExportConfigs[position])
                    }
                }

			}

			EXPORT_TYPE_FILES -> {
				val viewFilesExport = LayoutInflater
					.from(parent.context)
					.inflate(R.layout.item_export_files, parent, false)
				holder = ExportFileViewHolder(viewFilesExport)

				holder.exportFileRefresh.setOnClickListener {
					if (holder.adapterPosition >= 0){
						// Reads the config of the row directly above, relying on the files row
						// being placed right after its config row.
						val parentExportConfig = listExportConfigToDisplay[holder.adapterPosition - 1].exportConfig
						// exportCellType was set when this holder was last bound, from the parent
						// row's config or from lastCellType.
						listener.onRefreshFilesClick(parentExportConfig?.id, holder.exportCellType)
					}
				}

			}

			//should not happen
			else -> {
				// getItemViewType only returns the four values above, so this branch is not
				// reached for this adapter's own items.
				holder = ExportViewHolder(parent)
			}
		}
		return holder
	}

	override fun getItemCount(): Int {
		return listExportConfigToDisplay.size
	}

	/**
	 * Items with a null config and no generated files get no binding at all.
	 */
	override fun onBindViewHolder(holder: AbstractViewHolder, position: Int) {
		val exportItem = this.listExportConfigToDisplay[position]
		val exportConfig = exportItem.exportConfig
		if (exportConfig != null) {
			// The cast holds because any non-null config maps to one of the three view types that
			// create an ExportViewHolder.
			val exportHolder = holder as ExportViewHolder
			exportHolder.exportLabel.text = exportConfig.name
			val viewType = getItemViewType(position)
			when (viewType) {
				EXPORT_TYPE_SHARE -> bindShareExport(exportConfig, exportHolder)
				EXPORT_TYPE_LINK -> bindLinkExport(exportConfig, exportHolder)
				EXPORT_TYPE_GENERATE_FILE -> bindGeneratedFileExport(exportConfig, exportHolder)
			}

			// Must run for every config row so that lastCellType follows the most recently bound
			// config.
			setCellType(exportConfig, holder)

			// hide the separator on the last item and above a files item
			val hasFilesBelow = position < listExportConfigToDisplay.size - 1
					&& listExportConfigToDisplay[position + 1].exportConfig == null

			// In a list of three where index 2 is a files row, index 1 hides its separator because
			// files follow it. Index 2 is last, and index 0 shows its separator.
			val visibility = if (position == listExportConfigToDisplay.size - 1 || hasFilesBelow) {
				View.GONE
			} else {
				View.VISIBLE
			}
			exportHolder.exportSeparator.visibility = visibility
		} else if (exportItem.generatedFiles.isNotEmpty()) {
			// A files row has no config of its own. It takes the cell type of the config row just
			// above it.
			val parentConfig = listExportConfigToDisplay.getOrNull(position - 1)?.exportConfig
			// The lastCellType fallback reflects whichever config row was bound most recently,
			// which depends on RecyclerView's bind order, not on list position.
			if (parentConfig != null) setCellType(parentConfig, holder) else holder.exportCellType = lastCellType
			bindFileExport(exportItem.generatedFiles, holder as ExportFileViewHolder)

		}
	}

	/**
	 * The checks run in a fixed order: share id, then web content type, then an empty or null
	 * pingURL (Amazon or plain export), otherwise send-to. A config with the Amazon id and a
	 * non-empty pingURL therefore gets SCT_SENDTO, while getItemViewType still gives it
	 * EXPORT_TYPE_LINK.
	 */
	private fun setCellType(exportConfig: ExportConfig, holder: AbstractViewHolder) {
		if (exportConfig.id.equals(swig.getExportConfigShare())) {
			val cellType = ExportFragment.ExportCellType.SCT_SHARE
			holder.exportCellType = cellType
			lastCellType = cellType
		} else if (exportConfig.contentType == swig.getContentTypeWeb()) {
			val cellType = ExportFragment.ExportCellType.SCT_PUBLISH
			holder.exportCellType = cellType
			lastCellType = cellType
		} else if (null == exportConfig.pingURL || exportConfig.pingURL.isEmpty()) {
			if (exportConfig.id.equals(swig.getExportConfigAmazon())) {
				val cellType = ExportFragment.ExportCellType.SCT_AMAZON
				holder.exportCellType = cellType
				lastCellType = cellType
			} else {
				val cellType = ExportFragment.ExportCellType.SCT_EXPORT
				holder.exportCellType = cellType
				lastCellType = cellType
			}
		} else {
			val cellType = ExportFragment.ExportCellType.SCT_SENDTO
			holder.exportCellType = cellType
			lastCellType = cellType
		}
	}

	/**
	 * Examples: share id or web content type gives SHARE, a non-empty pingURL or the Amazon id
	 * gives LINK, anything else with a config gives GENERATE_FILE, and a null config gives FILES.
	 */
	override fun getItemViewType(position: Int): Int {
		val exportItem = listExportConfigToDisplay[position]
		val exportConfig = exportItem.exportConfig

		return if (exportConfig != null) {
			if (exportConfig.id.equals(swig.getExportConfigShare())
				|| exportConfig.contentType == swig.getContentTypeWeb()
			) {
				EXPORT_TYPE_SHARE

			} else if (exportConfig.pingURL != null && exportConfig.pingURL.length > 0
				|| exportConfig.id == swig.getExportConfigAmazon()
			) {
				EXPORT_TYPE_LINK

			} else {
				EXPORT_TYPE_GENERATE_FILE
			}
		} else {
			EXPORT_TYPE_FILES
		}
	}

	/**
	 * indexOf compares with ExportConfigItem's equals and returns the first match, or -1 if the
	 * displayed item is absent from the full list.
	 */
	private fun getRealItemPosition(holder: AbstractViewHolder): Int {
		return listAllExportConfigs.indexOf(listExportConfigToDisplay[holder.adapterPosition])
	}

	/**
	 * The description is shown only while the displayed item has no generated files of its own.
	 */
	private fun bindGeneratedFileExport(exportConfig: ExportConfig, holder: ExportViewHolder) {
		val visibility = if (listExportConfigToDisplay[holder.adapterPosition].generatedFiles.isEmpty()) {
			View.VISIBLE
		} else {
			View.GONE
		}
		if (visibility == View.VISIBLE) {
			holder.exportDescriptionLayout.visibility = View.VISIBLE
			holder.exportDescription.text = exportConfig.description
		} else {
			holder.exportDescriptionLayout.visibility = View.GONE
			holder.exportSeparator.visibility = View.GONE
		}

		// With a null config or null esSymbolid the comparison is false, so the configure control
		// stays visible.
		holder.exportConfigureLayout.visibility = if(listExportConfigToDisplay[holder.adapterPosition].exportConfig?.esSymbolid.equals("none")) View.GONE else View.VISIBLE
		Glide.with(holder.itemView.context).load(exportConfig.logo).into(holder.exportLinkImage)
	}

	private fun bindShareExport(exportConfig: ExportConfig, holder: ExportViewHolder) {
		holder.exportSetupLayout.visibility = View.VISIBLE

		// The !! holds because SHARE is only returned for rows with a non-null config.
		holder.exportConfigureLayout.visibility = if(listExportConfigToDisplay[holder.adapterPosition].exportConfig!!.esSymbolid.equals("none")) View.GONE else View.VISIBLE
		holder.exportSetupLabel.text = exportConfig.description
		Glide.with(holder.itemView.context).load(exportConfig.logo).into(holder.exportLinkImage)
	}

	private fun bindLinkExport(exportConfig: ExportConfig, holder: ExportViewHolder) {
		holder.exportLinkLayout.visibility = View.VISIBLE
		holder.exportConfigureLayout.visibility = if(listExportConfigToDisplay[holder.adapterPosition].exportConfig!!.esSymbolid.equals("none")) View.GONE else View.VISIBLE
		holder.exportLinkLabel.text = exportConfig.description
		Glide.with(holder.itemView.context).load(exportConfig.logo).into(holder.exportLinkImage)
	}

	/**
	 * Recycled holders keep child views from earlier binds, so they are cleared before one view
	 * per file is added.
	 */
	private fun bindFileExport(files: List<String>, fileHolder: ExportFileViewHolder) {
		fileHolder.exportFileLayout.removeAllViews()
		val context = fileHolder.itemView.context

		for (file in files) {
			var view = LayoutInflater
				.from(fileHolder.itemView.context)
				.inflate(R.layout.view_export_file, fileHolder.itemView as ViewGroup, false)
			// With no '.', lastIndexOf gives -1 and the whole string becomes ext; "x.tar.gz" gives
			// "gz". Unmatched extensions keep the layout's default image.
			val ext = file.substring(file.lastIndexOf('.') + 1)

			when (ext) {
				PDF -> ColorUtils.setTintedDrawableInView(
					view.findViewById(R.id.exportFileImage),
					R.drawable.icon_estimate_export_pdf,
					R.color.export_pdf_svg, context)
				PNG -> ColorUtils.setTintedDrawableInView(
					view.findViewById(R.id.exportFileImage),
					R.drawable.icon_estimate_export_png,
					R.color.export_png_jpg, context)
				JPG -> ColorUtils.setTintedDrawableInView(
					view.findViewById(R.id.exportFileImage),
					R.drawable.icon_estimate_export_jpg,
					R.color.export_png_jpg, context)
				SVG -> ColorUtils.setTintedDrawableInView(
					view.findViewById(R.id.exportFileImage),
					R.drawable.icon_estimate_export_svg,
					R.color.export_pdf_svg, context)
				CSV -> ColorUtils.setTintedDrawableInView(
					view.findViewById(R.id.exportFileImage),
					R.drawable.icon_estimate_export_csv,
					R.color.export_csv_xls, context)
				XLS, XLSX -> ColorUtils.setTintedDrawableInView(
					view.findViewById(R.id.exportFileImage),
					R.drawable.icon_estimate_export_xlsx,
					R.color.export_csv_xls, context)
				DXF -> ColorUtils.setTintedDrawableInView(
					view.findViewById(R.id.exportFileImage),
					R.drawable.icon_estimate_export_dxf,
					R.color.export_dxf_ifc, context)
				USDZ -> ColorUtils.setTintedDrawableInView(
					view.findViewById(R.id.exportFileImage),
					R.drawable.icon_estimate_export_usdz,
					R.color.export_usdz_obj, context)
				OBJ -> ColorUtils.setTintedDrawableInView(
					view.findViewById(R.id.exportFileImage),
					R.drawable.icon_estimate_export_obj,
					R.color.export_usdz_obj, context)
				IFC -> ColorUtils.setTintedDrawableInView(
					view.findViewById(R.id.exportFileImage),
					R.drawable.icon_estimate_export_ifc,
					R.color.export_dxf_ifc, context)
				else -> {}
			}

			// "/p/Home - Plan.pdf" becomes "Home - Plan". A name whose only dot is at index 0,
			// such as ".pdf", keeps its dot.
			var fileName = file.substring(file.lastIndexOf('/') + 1)
			val pointIndex = fileName.lastIndexOf('.')
			if (pointIndex > 0) {
				fileName = fileName.substring(0, pointIndex)
			}

			// strip the plan name prefix and the separators after it
			val planName = plan.identification().name
			// With plan name "Home", "Home - Plan" skips " - " and shows "Plan". The prefix is
			// kept if stripping would leave nothing.
			if (!(planName.isNullOrEmpty()) && fileName.length > planName.length) {
				// startsWith is case-sensitive, so "home - Plan" with plan name "Home" is left
				// unchanged.
				if (fileName.startsWith(planName)) {
					var nameIndex = planName.length
					// Skips any run of spaces and hyphens, so "Home--Plan" and "Home - Plan" both
					// yield "Plan".
					while (nameIndex < fileName.length && (fileName[nameIndex] == ' ' || fileName[nameIndex] == '-')) {
						nameIndex++
					}
					// nameIndex > 0 always holds here, since planName is non-empty and nameIndex
					// starts at its length.
					if ((nameIndex < fileName.length) && nameIndex > 0) {
						fileName = fileName.substring(nameIndex)
					}
				}
			}

			val exportFileLabel: TextView = view.findViewById(R.id.exportFileLabel)
			exportFileLabel.text = fileName
			exportFileLabel.maxLines = 2
			exportFileLabel.ellipsize = TextUtils.TruncateAt.MIDDLE

			fileHolder.exportFileLayout.addView(view)
			// Set on each pass with the same value; sample plans never show the refresh control.
			fileHolder.exportFileRefresh.visibility = if (plan.isSamplePlan) View.GONE else View.VISIBLE

			// This authority must match a FileProvider declared by the app. getUriForFile throws
			// IllegalArgumentException for an unknown authority or a file outside its configured
			// paths, which the catch below turns into a toast.
			val authority = context.packageName + ".provider"

			view.setOnClickListener {
				if (fileHolder.adapterPosition >= 0) {
					try{
					val file = File(file)
					val uri = FileProvider.getUriForFile(fileHolder.itemView.context, authority, file)
					// If the resolver reports no MIME type, the tap does nothing and no dialog
					// appears.
					fileHolder.itemView.context.contentResolver.getType(uri)?.let { mimeType -> onExportClick(fileHolder.itemView.context, uri, mimeType) }
					}catch (e:IllegalArgumentException){
						UiUtil.toast(fileHolder.itemView.context, R.string.export_open_file_error)
						e.printStackTrace()
					}
				}
			}
		}
	}

	private fun onExportClick(context: Context, fileUri: Uri, mime: String) {
		val dialog = AlertDialog.Builder(context)
			.setTitle(plan.identification().name)
			.setItems(R.array.export_file_open_choices) { _, which -> if (which == 0) onShareClick(context, fileUri, mime) else onOpenClick(context, fileUri, mime) }
		dialog.create().show()
	}

	/**
	 * Sends the content Uri as EXTRA_STREAM under the given MIME type, through a chooser titled
	 * with the SendTo string.
	 */
	private fun onShareClick(context: Context, fileUri: Uri, mime: String) {
		val intent = Intent()
		intent.action = Intent.ACTION_SEND
		intent.putExtra(Intent.EXTRA_STREAM, fileUri)
		intent.type = mime
		context.startActivity(Intent.createChooser(intent, context.getString(R.string.SendTo)))
	}

	private fun onOpenClick(context: Context, fileUri: Uri, mime: String) {
		try {
			var intent = Intent(Intent.ACTION_VIEW)
			// From API 24 the content Uri is passed with a read grant so the receiving app can
			// open it.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				intent.setData(fileUri)
				intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
			} else {
				// Keeps the Uri text from "/plans" onward and appends it to the app storage root,
				// e.g. ".../plans/p1/a.pdf" gives root + "/plans/p1/a.pdf". Without "/plans",
				// indexOf gives -1 and substring throws, which lands in the catch below.
				val filePath = fileUri.toString().substring(fileUri.toString().indexOf("/plans"))
				intent.setDataAndType(Uri.parse(FileSystem.getAppStorageRootDir() + filePath), mime)
				intent = Intent.createChooser(intent, context.getString(R.string.Open))
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
			}
			context.startActivity(intent)
		} catch (e: Exception) {
			UiUtil.toast(context, R.string.export_open_file_error)
			e.printStackTrace()
		}
	}

	/**
	 * exportCellType is written during binding and read by the refresh click handler.
	 */
	abstract class AbstractViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
		var exportCellType: ExportFragment.ExportCellType? = null
	}

	/**
	 * Every child view is looked up once, when the holder is created, and reused across rebinds.
	 */
	class ExportViewHolder(itemView: View) : AbstractViewHolder(itemView) {
		val exportLabel: TextView = itemView.findViewById(R.id.exportLabel)
		val exportConfigureLayout: ViewGroup = itemView.findViewById(R.id.exportConfigureLayout)
		val exportDescriptionLayout: ViewGroup = itemView.findViewById(R.id.exportDescriptionLayout)
		val exportDescription: TextView = itemView.findViewById(R.id.exportDescription)
		val exportSetupLayout: View = itemView.findViewById(R.id.exportSetupLayout)
		val exportSetupLabel: TextView = itemView.findViewById(R.id.exportSetupLabel)
		val exportLinkLayout: ViewGroup = itemView.findViewById(R.id.exportLinkLayout)
		val exportLinkImage: ImageView = itemView.findViewById(R.id.exportLinkImage)
		val exportLinkLabel: TextView = itemView.findViewById(R.id.exportLinkLabel)
		val exportSeparator: View = itemView.findViewById(R.id.exportSeparator)

	}

	/**
	 * Holds the container that bindFileExport fills with one view per file, plus the refresh
	 * control whose click is wired in onCreateViewHolder.
	 */
	class ExportFileViewHolder(itemView: View) : AbstractViewHolder(itemView) {
		val exportFileLayout: ViewGroup = itemView.findViewById(R.id.exportFileLayout)
		val exportFileRefresh: ImageView = itemView.findViewById(R.id.exportFileRefresh)
	}
}
