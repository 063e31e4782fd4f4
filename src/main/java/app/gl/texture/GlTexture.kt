/*
 * Wraps a GL texture name together with its unit and target. When no name is passed, it generates
 * one, binds it, sets its parameters and unbinds it. unbind() always makes GL_TEXTURE0 the active
 * unit again.
 */
package app.gl.texture

import android.opengl.GLES11Ext.GL_TEXTURE_EXTERNAL_OES
import android.opengl.GLES20.*
import com.otaliastudios.opengl.core.Egloo.checkGlError

class GlTexture(
    val textureUnit: Int = GL_TEXTURE0,
    val target: Int = GL_TEXTURE_EXTERNAL_OES,
    id: Int? = null
) {
    val width: Int? = null
    val height: Int? = null
    val format: Int? = null
    val type: Int? = null

    val id: Int

    init {
        this.id = if (id == null) {
            IntArray(1).also {
                glGenTextures(1, it, 0)
                checkGlError("glGenTextures")
            }[0]
        } else {
            id
        }

        // This tests the constructor argument rather than the field, so a supplied name is used as
        // it is.
        if (id == null) {
            bind()
            TextureInitBlock(this, null).invoke()
            unbind()
        }
    }

    fun bind() {
        glActiveTexture(textureUnit)
        glBindTexture(target, id)
        checkGlError("bind")
    }

    fun unbind() {
        glBindTexture(target, 0)
        glActiveTexture(GL_TEXTURE0)
        checkGlError("unbind")
    }
}
