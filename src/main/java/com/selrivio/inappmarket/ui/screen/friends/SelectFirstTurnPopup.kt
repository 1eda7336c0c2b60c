package com.selrivio.inappmarket.ui.screen.friends

import unnamed.OneArgFunction
import unnamed.TurnChoice

/** Who starts was chosen: onChoose gets the choice. */
fun onTurnChosen(onChoose: OneArgFunction, choice: TurnChoice): Any {
    onChoose.invoke(choice)
    return Unit
}
