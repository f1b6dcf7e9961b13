import javax.microedition.midlet.MIDlet;

// MIDlet que arranca el juego del batiscafo
public class MIDletBatiscafo extends MIDlet {
    // Pantalla del juego, se crea una sola vez
    GameCanvasBatiscafo canvas;

    protected void startApp() {
        // startApp also runs after pauseApp; the canvas built here is reused and only its loop is
        // started again.
        if (canvas == null) {
            canvas = new GameCanvasBatiscafo();
            canvas.setMIDlet(this);
        }
        canvas.display.setCurrent(canvas);
        canvas.start();
    }

    protected void pauseApp() {
        canvas.stop();
    }

    protected void destroyApp(boolean unconditional) {
        canvas.stop();
    }
}
