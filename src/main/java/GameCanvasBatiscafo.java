import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.midlet.MIDlet;

// Hereda de GameCanvas
public class GameCanvasBatiscafo extends GameCanvas implements Runnable {
    // Estado actual del juego
    private static final int APP_STARTED = 0;
    static final int APP_STOPPED = 1;

    // Referencia al MIDlet
    MIDlet midlet;

    // Variable de visualización
    Display display;

    // Variable de estado del juego
    int appStatus = APP_STOPPED;

    // Instancia que ocupa la cpu e ir refrescando el juego estado
    volatile Thread thread;
    
    // Instancia principal del juego
    JuegoBatiscafo juegoBatiscafo = new JuegoBatiscafo(this);

	/**
	 * True suppresses key events, so input must be polled with getKeyStates.
	 */
	public GameCanvasBatiscafo() {
		// Se suprimen los eventos de teclado; se usan los getKeyStates
		super(true);
	}
	
	public void start() {
            appStatus = APP_STARTED;
            thread = new Thread(this);
            thread.start();
	}// start

        /**
         * Ends the loop in run once its current frame is done.
         */
        public void stop() {
            appStatus = APP_STOPPED;
            thread = null;
        }// stop
        
	/**
	 * Loops while the canvas is started, with no pause; each pass runs one game frame.
	 */
	public void run() {
            while ( thread == Thread.currentThread() ) {
              juegoBatiscafo.frame();
            }
	}// thread.run
	
        // Setter de su MIDlet padre
        void setMIDlet(MIDlet m) {
            midlet = m;
            display = Display.getDisplay(midlet);
        }
        
        // Devolver el Graphics de esta pantalla
        public Graphics getG() {
          return getGraphics();
        }
        
}// GameCanvas
