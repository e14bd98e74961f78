/*
 * Routes button presses to the applet's handler for whichever of its three buttons fired, and
 * ignores events from any other source.
 */
package fem18;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Envía la pulsación de cada botón a su método en el applet.
 */
class Accion implements ActionListener {
  FemApplet18 adaptee;

  Accion(FemApplet18 adaptee) {
    this.adaptee=adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    Object fuente=e.getSource();
    // Sources are compared by reference, so only the applet's own button instances match.
    if(fuente==adaptee.btnEmpieza)
      adaptee.btnEmpieza_actionPerformed(e);
    else if(fuente==adaptee.btnPausa)
      adaptee.btnPausa_actionPerformed(e);
    else if(fuente==adaptee.btnPaso)
      adaptee.btnPaso_actionPerformed(e);
  }
}
