// Stand-in for the BigImageViewPager library's ImagePreview, which no registry here serves: shows
// one image file full screen; a tap closes it. It has no download button.
package cc.shinichi.library

import android.app.Dialog
import android.content.Context
import android.graphics.BitmapFactory
import android.widget.ImageView

class ImagePreview private constructor() {
    private lateinit var context: Context
    private var image = ""

    fun setContext(context: Context): ImagePreview {
        this.context = context
        return this
    }

    fun setImage(image: String): ImagePreview {
        this.image = image
        return this
    }

    @Suppress("UNUSED_PARAMETER")
    fun setShowDownButton(show: Boolean): ImagePreview {
        return this
    }

    fun start() {
        val dialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        val view = ImageView(context)
        view.setImageBitmap(BitmapFactory.decodeFile(image))
        view.setOnClickListener { dialog.dismiss() }
        dialog.setContentView(view)
        dialog.show()
    }

    companion object {
        val instance: ImagePreview by lazy { ImagePreview() }
    }
}
