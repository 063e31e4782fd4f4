/*
 * Sets up whichever texture is currently bound for the GlTexture's target. It allocates storage
 * only when size, format, internal format and type are all known, then sets nearest minifying,
 * linear magnifying and edge clamping.
 */
package app.gl.texture

import android.opengl.GLES20.*
import com.otaliastudios.opengl.core.Egloo.checkGlError

class TextureInitBlock(
    private val texture: GlTexture,
    private val internalFormat: Int?,
) : () -> Unit {
    override fun invoke() {
        val width = texture.width
        val height = texture.height
        val format = texture.format

        if (width != null && height != null && format != null) {
            val internalFormat = internalFormat
            val type = texture.type
            if (internalFormat != null && type != null) {
                // Passing null pixel data allocates storage without uploading any contents.
                glTexImage2D(texture.target, 0, internalFormat, width, height, 0, format, type, null)
            }
        }

        glTexParameterf(texture.target, GL_TEXTURE_MIN_FILTER, GL_NEAREST.toFloat())
        glTexParameterf(texture.target, GL_TEXTURE_MAG_FILTER, GL_LINEAR.toFloat())

        glTexParameteri(texture.target, GL_TEXTURE_WRAP_S, GL_CLAMP_TO_EDGE)
        glTexParameteri(texture.target, GL_TEXTURE_WRAP_T, GL_CLAMP_TO_EDGE)

        // A single check after all the parameter calls reports any error they raised.
        checkGlError("glTexParameter")
    }
}
