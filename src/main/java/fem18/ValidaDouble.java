/*
 * Restores a text field's earlier text when, on losing focus, its content does not parse as a
 * double.
 */
package fem18;

import java.awt.TextField;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Comprueba que el campo contiene un número al perder el foco; si no, le devuelve el texto que
 * tenía al ganarlo.
 */
public class ValidaDouble extends FocusAdapter {
  /**
   * Each listener instance holds one value, so the latest focus gain decides what is restored.
   */
  String texto;

  public void focusGained(FocusEvent e){
    texto=((TextField)e.getComponent()).getText();
  }

  public void focusLost(FocusEvent e){
    TextField campo=(TextField)e.getComponent();
    try{
      // The value is discarded, because only the exception matters.
      Double.valueOf(campo.getText());
    }catch(NumberFormatException ex){
      campo.setText(texto);
    }
  }
}
