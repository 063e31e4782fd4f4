package app.listener

interface ScreenEvents {
    fun onStart()
    fun onMessage(msg: String)
    fun onStop2()
    fun onResume2()
}
