package unnamed

/** Run once the chat popup has closed; the screen needs nothing further then ([kind] tells the caller). */
class ChatClosedCallback(val kind: Int) : Runnable {
    override fun run() {
    }
}
