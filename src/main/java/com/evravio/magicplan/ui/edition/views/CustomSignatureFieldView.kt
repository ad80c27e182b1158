/*
 * Shows and edits one signature form field. It reads the field's signature value from a
 * FormSession and switches between an empty placeholder and a rendered image. Name edits and
 * deletions are written back with setValue followed by commit, while drawing a new signature is
 * handed to SignatureActivity. initForm must run before any listener fires or refreshUI is called,
 * since field and formSession are lateinit.
 */
package com.evravio.magicplan.ui.edition.views

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.evravio.magicplan.R
import com.evravio.magicplan.core.api.ImageFlag
import com.evravio.magicplan.core.api.RendererUtils
import com.evravio.magicplan.core.extensions.swig.CoreUtils
import com.evravio.magicplan.core.rendering.AndroidRenderer
import com.evravio.magicplan.core.swig.Field
import com.evravio.magicplan.core.swig.FormSession
import com.evravio.magicplan.core.swig.swig
import com.evravio.magicplan.databinding.CustomFormCellSignatureBinding
import com.evravio.magicplan.ui.base.BaseActivity
import com.evravio.magicplan.ui.edition.activities.SignatureActivity
import com.evravio.magicplan.ui.edition.helpers.CustomFormsViewHelper
import java.util.EnumSet

class CustomSignatureFieldView : FrameLayout {

    private lateinit var binding: CustomFormCellSignatureBinding
    private lateinit var field: Field
    private lateinit var formSession: FormSession
    /**
     * Only stored here and passed on to SignatureActivity as an extra.
     */
    private var isSidebar: Boolean = false


    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    fun initForm(field: Field, formSession: FormSession, isSidebar: Boolean) {
        this.field = field
        this.formSession = formSession
        this.isSidebar = isSidebar
        refreshUI()
    }

    fun refreshUI() {
        // Whether svg is empty decides the layout. A non-empty svg shows the image, delete button
        // and signed-by container; an empty one shows the placeholder image, container and label.
        val signature = this.formSession.getValue(this.field.id).asSignature()

        binding.deleteSignature.visibility = if (signature.svg.isNotEmpty()) View.VISIBLE else View.GONE
        binding.signedByContainer.visibility = if (signature.svg.isNotEmpty()) View.VISIBLE else View.GONE

        binding.signatureImageEmpty.visibility = if (signature.svg.isEmpty()) View.VISIBLE else View.GONE
        binding.signatureContainerEmpty.visibility = if (signature.svg.isEmpty()) View.VISIBLE else View.GONE
        binding.signatureLabelEmpty.visibility = if (signature.svg.isEmpty()) View.VISIBLE else View.GONE

        binding.signatureImage.visibility = if (signature.svg.isNotEmpty()) View.VISIBLE else View.GONE

        binding.signatureLabel.text = this.field.label

        // Setting the text fires the TextWatcher added in init, so each refresh also writes the
        // name back to the session and commits it.
        binding.signatureValue.setText(signature.signatoryName)

        // The last argument tells the helper whether the field currently holds a signature.
        CustomFormsViewHelper.updateMandatoryIcon(context, field, formSession, binding.mandatoryIcon, signature.svg.isNotEmpty())

        if (signature.svg.isNotEmpty()) {
            // The svg is drawn centred and scaled to fit a fixed 1000x500 offscreen surface, then
            // copied to a bitmap. When svg is empty the old bitmap is not cleared, only hidden.
            val renderer = AndroidRenderer(1000, 500)
            RendererUtils.drawSvgInRect(renderer, 0f, 0f, 1000f, 500f, signature.svg, EnumSet.of(ImageFlag.ALIGN_CENTER, ImageFlag.ALIGN_MIDDLE, ImageFlag.RESIZE_TO_CONTAIN))
            binding.signatureImage.setImageBitmap(renderer.makeSnapshot())
        }
    }

    private fun init() {
        // Inflates straight into this FrameLayout; every constructor calls init, so binding exists
        // before initForm.
        binding = CustomFormCellSignatureBinding.inflate(LayoutInflater.from(context), this, true)

        binding.signatureValue.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // The value is read fresh from the session, so only the name changes and the
                // stored svg is kept.
                val signature = formSession.getValue(field.id).asSignature()
                signature.signatoryName = s.toString()
                val formValue = swig.FormValueWithSignature(signature)
                formSession.setValue(field.id, formValue)
                formSession.commit()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

        binding.deleteSignature.setOnClickListener {

            val builder = AlertDialog.Builder(context).apply {
                setTitle(R.string.DeleteSignatureQuestion)
                setCancelable(false)
                setPositiveButton(R.string.Delete) { _, _ ->
                    val signature = formSession.getValue(field.id).asSignature()
                    // Clearing svg makes the next refreshUI show the placeholder. Its setText of
                    // the empty name then fires the watcher, which commits once more.
                    signature.signatoryName = ""
                    signature.svg = ""
                    val formValue = swig.FormValueWithSignature(signature)
                    formSession.setValue(field.id, formValue)
                    formSession.commit()
                    this@CustomSignatureFieldView.refreshUI()
                }
                setNegativeButton(R.string.Cancel) { _, _ ->
                }
            }

            val dialog = builder.create()

            // The buttons only exist once the dialog is shown, so the colour is set in the show
            // listener.
            dialog.setOnShowListener {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(resources.getColor(R.color.red_trash))
            }

            dialog.show()
        }

        binding.signatureContainerEmpty.setOnClickListener {
            // The view's context must be a BaseActivity, or this cast throws. The result goes to
            // that activity, so this view shows a new signature only after refreshUI is called
            // again.
            val intent = Intent(context as BaseActivity, SignatureActivity::class.java)
            intent.putExtra("EXTRA_FIELD", this.field.id)
            intent.putExtra("EXTRA_FORM_SESSION", CoreUtils.serializedFormSession(this.formSession))
            intent.putExtra("EXTRA_IS_SIDEBAR", isSidebar)
            // Request code for the signature screen result
            (context as BaseActivity).startActivityForResult(intent, SignatureActivity.REQUEST_UPDATE_SIGNATURE)
        }
    }
}
