package unnamed


/** Shows the content of a result popup, growing from 30% to full size ([mode] tells which popup). */
class PopupRevealTask(val binding: ResultPopupBinding, val mode: Int) : Runnable {

    override fun run() = PopupController.animateIn(binding.popupContainer)
}
