/*
 * Builds the applet's controls and drawing canvas, then turns button presses into numbered
 * messages for the Hilo thread. jbInit sizes the applet from its WIDTH and HEIGHT parameters,
 * creates Hilo and MiCanvas, places the panels below the canvas and starts the thread. Empieza
 * passes the masses (grams converted to kilograms) and the charge count to the canvas, then sends
 * 2. Pausa alternates between sending 0 and 2, tracked by bPausa, and Paso sends 1.
 */
package fem18;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;

public class FemApplet18 extends Applet {
  Panel Panel1 = new Panel();
  Panel Panel2 = new Panel();
  Panel Panel3 = new Panel();
  Panel Panel4 = new Panel();
  Panel Panel5 = new Panel();
  Panel Panel6 = new Panel();
  Panel Panel7 = new Panel();
  Label label1 = new Label();
  TextField textMasa1 = new TextField();
  Label label3 = new Label();
  TextField textMasa2 = new TextField();
  Label label4 = new Label();
  Button btnEmpieza = new Button();
  Button btnPausa = new Button();
  Button btnPaso = new Button();
  FlowLayout flowLayout1 = new FlowLayout();
  BorderLayout borderLayout1 = new BorderLayout();
  FlowLayout flowLayout2 = new FlowLayout();
  FlowLayout flowLayout3 = new FlowLayout();
  FlowLayout flowLayout4 = new FlowLayout();
  BorderLayout borderLayout2 = new BorderLayout();
  BorderLayout borderLayout3 = new BorderLayout();
  BorderLayout borderLayout4 = new BorderLayout();
  Choice chCargas = new Choice();
  MiCanvas canvas;
  Hilo hilo;
  /**
   * True after Empieza or Continua and false after Pausa or Paso; it decides which message and
   * label the Pausa button uses next.
   */
  boolean bPausa = false;

  //Construir el Applet
  public void init() {
    try {
      // Any exception stops building the rest of the layout and is only printed, for example a
      // missing or non-numeric WIDTH or HEIGHT parameter.
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  //Inicializar el Applet
  private void jbInit() throws Exception {
    int ancho = Integer.parseInt(getParameter("WIDTH")) ;
    int alto = Integer.parseInt(getParameter("HEIGHT")) ;
    this.setSize( new Dimension(ancho,alto));
    
	    // Hilo is created before the canvas but started only at the end, after every control is in
	    // place.
	    hilo=new Hilo(this);    	
		canvas=new MiCanvas(this);
		
		Panel1.setLayout(borderLayout3);
		Panel2.setLayout(borderLayout2);
		Panel4.setLayout(flowLayout4);
		Panel5.setLayout(flowLayout3);
		Panel6.setLayout(flowLayout2);
		Panel3.setLayout(borderLayout1);
		Panel7.setLayout(flowLayout1);
		Panel1.setBackground(Color.lightGray);
		Panel7.setBackground(Color.gray);
		label1.setText("Masa bloque (g)");
		ValidaDouble valDouble=new ValidaDouble();
		textMasa1.setText("300");
		textMasa1.addFocusListener(valDouble);
		textMasa1.setColumns(4);
		label3.setText("Masa cilindro (g)");
		textMasa2.setText("200");
		textMasa2.setColumns(4);
		textMasa2.addFocusListener(valDouble);
		label4.setText("Carga");
		// Items 0 to 8 are added in order, so the selected index equals the charge count read in
		// btnEmpieza_actionPerformed. Index 3 matches the canvas default of three charges.
		for(int i=0;i<=8;i++){
		  chCargas.addItem(String.valueOf(i));
		}
		chCargas.select(3);
		Accion accion=new Accion(this);
		btnEmpieza.addActionListener(accion);
		btnPaso.addActionListener(accion);
		btnPausa.addActionListener(accion);
		btnEmpieza.setLabel("Empieza");
		btnPausa.setLabel("  Pausa  ");
		btnPaso.setLabel("Paso");
		flowLayout1.setVgap(1);
		flowLayout2.setAlignment(FlowLayout.RIGHT);
		flowLayout2.setVgap(1);
		flowLayout3.setAlignment(FlowLayout.RIGHT);
		flowLayout3.setVgap(1);
		flowLayout4.setAlignment(FlowLayout.RIGHT);
		flowLayout4.setVgap(1);
		this.setLayout(borderLayout4);
		this.add(Panel1, BorderLayout.SOUTH);
		this.add(canvas, BorderLayout.CENTER);
		Panel1.add(Panel2,BorderLayout.CENTER);
		Panel2.add(Panel4,BorderLayout.CENTER);
		Panel4.add(label1, null);
		Panel4.add(textMasa1, null);
		Panel2.add(Panel5, BorderLayout.SOUTH);
		Panel5.add(label3, null);
		Panel5.add(textMasa2, null);
		Panel1.add(Panel3,BorderLayout.EAST);
		Panel3.add(Panel6, BorderLayout.CENTER);
		Panel6.add(label4, null);
		Panel6.add(chCargas, null);
		Panel3.add(Panel7,BorderLayout.SOUTH);
		Panel7.add(btnEmpieza, null);			
		Panel7.add(btnPausa, null);
		Panel7.add(btnPaso, null);
		// Pausa and Paso stay disabled until Empieza has been pressed once.
		btnPausa.setEnabled(false);
		btnPaso.setEnabled(false);
		hilo.start();
  }

  void btnEmpieza_actionPerformed(ActionEvent e) {
    btnPausa.setEnabled(true);
    btnPaso.setEnabled(true);
    
		btnPausa.setLabel("  Pausa  ");
		bPausa=true;
		int nCargas=chCargas.getSelectedIndex();
		// Double.valueOf throws NumberFormatException if the field's text is not a number.
		double mBloque=Double.valueOf(textMasa1.getText()).doubleValue();
		double mCilindro=Double.valueOf(textMasa2.getText()).doubleValue();
		// Grams become kilograms here. With the defaults of 300 g, 200 g and 3 charges, the canvas
		// computes an angular acceleration of 0.3·9.8/((0.3+0.2+9·0.25/16)·0.3) ≈ 15.3 rad/s².
		canvas.setNuevo(mBloque/1000,mCilindro/1000,nCargas);
		hilo.putMsg(2);
  }

  void btnPausa_actionPerformed(ActionEvent e) {
    if(bPausa){		
		  hilo.putMsg(0);
			btnPausa.setLabel("Continua");
			bPausa=false;
		} else {
		  btnPausa.setLabel("  Pausa  ");
		  hilo.putMsg(2);
			bPausa=true;
		}
  }

  /**
   * Sends 1 and leaves the Pausa button showing Continua, so its next press sends 2.
   */
  void btnPaso_actionPerformed(ActionEvent e) {
    hilo.putMsg(1);
		btnPausa.setLabel("Continua");
		bPausa=false;
  }

  //Obtener información del Applet
  public String getAppletInfo() {
    return "(C) Autor Ejemplo. Universidad Ejemplo (Ejemplonia)";
  }
}
