/*
 * Callbacks a screen raises to pick one of three images or show a message.
 */
package app.listener

interface ScreenEvents {
    fun onPickFirstImage()
    fun onMessage(msg: String)
    fun onPickSecondImage()
    fun onPickThirdImage()
}
