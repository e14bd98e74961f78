/*
 * Tests the applet end to end. Each test builds the applet with a stub reporting a 500 by 450 size
 * and clicks its buttons on the AWT event thread. It then polls the canvas and thread fields until
 * a condition holds, and interrupts the animation thread afterwards. Tests that check timing rely
 * on parado to know the thread is truly blocked.
 */
package fem18;

import static org.junit.jupiter.api.Assertions.*;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Button;
import java.awt.EventQueue;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.net.URL;
import java.util.function.BooleanSupplier;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FemApplet18Test {
  FemApplet18 applet;

  @BeforeEach
  void init() {
    applet = new FemApplet18();
    applet.setStub(new AppletStub() {
      public boolean isActive() { return true; }
      public URL getDocumentBase() { return null; }
      public URL getCodeBase() { return null; }
      public String getParameter(String name) {
        // Only WIDTH and HEIGHT are answered, and any other parameter yields null.
        return name.equals("WIDTH") ? "500" : name.equals("HEIGHT") ? "450" : null;
      }
      public AppletContext getAppletContext() { return null; }
      public void appletResize(int width, int height) { }
    });
    applet.init();
  }

  @AfterEach
  void parar() {
    // The interrupt makes the run loop return from wait or sleep, so no animation thread outlives
    // a test.
    applet.hilo.interrupt();
  }

  void pulsar(Button boton) throws Exception {
    // Waiting for the event thread guarantees the handler has finished before the next assertion
    // runs.
    EventQueue.invokeAndWait(() -> boton.dispatchEvent(
        new ActionEvent(boton, ActionEvent.ACTION_PERFORMED, boton.getLabel())));
  }

  static void esperar(BooleanSupplier condicion) throws InterruptedException {
    // Polls every 10 ms and fails after 30 seconds instead of hanging.
    long fin = System.currentTimeMillis() + 30000;
    while (!condicion.getAsBoolean()) {
      assertTrue(System.currentTimeMillis() < fin, "tiempo agotado");
      Thread.sleep(10);
    }
  }

  boolean parado() {
    // A msg of 0 is not enough, since a step may still be running, so the thread must also be
    // parked in wait.
    return applet.hilo.msg == 0 && applet.hilo.getState() == Thread.State.WAITING;
  }

  @Test
  void initConstruyeLosControles() {
    assertEquals("300", applet.textMasa1.getText());
    assertEquals("200", applet.textMasa2.getText());
    assertEquals("3", applet.chCargas.getSelectedItem());
    assertFalse(applet.btnPausa.isEnabled());
    assertFalse(applet.btnPaso.isEnabled());
  }

  @Test
  void empiezaHaceCaerElBloque() throws Exception {
    pulsar(applet.btnEmpieza);
    assertEquals(15.3, applet.canvas.acelAngular, 0.05);
    esperar(() -> applet.canvas.t > 0.1);
    assertTrue(applet.canvas.angulo < 0);
    assertTrue(applet.canvas.velAngular > 0);
    assertTrue(applet.btnPausa.isEnabled() && applet.btnPaso.isEnabled());
  }

  @Test
  void pausaParaYContinuaSigue() throws Exception {
    pulsar(applet.btnEmpieza);
    esperar(() -> applet.canvas.t > 0.02);
    pulsar(applet.btnPausa);
    assertEquals("Continua", applet.btnPausa.getLabel());
    esperar(this::parado);
    double t = applet.canvas.t;
    pulsar(applet.btnPausa);
    assertEquals("  Pausa  ", applet.btnPausa.getLabel());
    esperar(() -> applet.canvas.t > t + 0.02);
  }

  @Test
  void pasoAvanzaUnSoloPaso() throws Exception {
    pulsar(applet.btnEmpieza);
    pulsar(applet.btnPausa);
    esperar(this::parado);
    double t = applet.canvas.t;
    pulsar(applet.btnPaso);
    assertEquals("Continua", applet.btnPausa.getLabel());
    // Both conditions together show that the single step finished and the thread parked again.
    esperar(() -> applet.canvas.t > t && parado());
    // Exactly one dt elapsed, so message 1 caused one move and then reset to 0.
    assertEquals(t + applet.canvas.dt, applet.canvas.t, 1e-9);
  }

  @Test
  void seParaAlCaerUnMetro() throws Exception {
    pulsar(applet.btnEmpieza);
    esperar(() -> applet.canvas.t > 0.5 && parado());
    // The animation stops by itself at a fixed time, after a drop of angle times radius just over
    // one metre.
    assertEquals(0.67, applet.canvas.t, 1e-6);
    double h = -applet.canvas.angulo * applet.canvas.radio;
    assertTrue(h > 1 && h < 1.02, "h = " + h);
  }

  @Test
  void validaDoubleDevuelveElTextoSiNoEsNumero() {
    TextField campo = applet.textMasa1;
    // Each round's focus gain remembers the current text. "0.5e3" parses and stays, then "abc" and
    // "3,5" fail and revert to it.
    for (String[] caso : new String[][] {{"0.5e3", "0.5e3"}, {"abc", "0.5e3"}, {"3,5", "0.5e3"}}) {
      for (FocusListener l : campo.getFocusListeners())
        l.focusGained(new FocusEvent(campo, FocusEvent.FOCUS_GAINED));
      campo.setText(caso[0]);
      for (FocusListener l : campo.getFocusListeners())
        l.focusLost(new FocusEvent(campo, FocusEvent.FOCUS_LOST));
      assertEquals(caso[1], campo.getText());
    }
  }
}
