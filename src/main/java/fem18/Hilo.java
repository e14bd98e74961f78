/*
 * Runs the animation loop. The last posted message sets the mode, and the loop calls the canvas's
 * mover either once or every 50 ms until stopped.
 */
package fem18;

/**
 * Hilo de la animación: mueve el bloque paso a paso según el último mensaje.
 * 0 parado, 1 un solo paso, 2 en marcha.
 */
public class Hilo extends Thread {
  FemApplet18 parent;
  int msg=0;

  public Hilo(FemApplet18 p) {
    parent=p;
  }

  synchronized void putMsg(int msg){
    this.msg=msg;
    // This wakes the loop if it is waiting. The message is set under the same lock the loop checks
    // it with.
    notify();
  }

  public void run(){
    while(true){
      synchronized(this){
        //Esperar mientras está parado
        while(msg==0){
          try{
            wait();
          }catch(InterruptedException e){
            // An interrupt ends the thread for good.
            return;
          }
        }
        //Un paso y se para
        if(msg==1)
          msg=0;
      }
      // The move runs outside the lock, so putMsg is not blocked during it.
      parent.canvas.mover();
      try{
        sleep(50);
      }catch(InterruptedException e){
        return;
      }
    }
  }
}
