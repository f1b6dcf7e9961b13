import java.util.Enumeration;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Tracks frame timing, the frame counter, a shared random source and the objects added to it.
 */
class ControladorJuego {
  public Random random;
	
  private long time0; // Tiempo del frame anterior
  private long currentTime; // Tiempo del frame actual
	
  private long timeLapse; // Tiempo entre los f. anterior y actual
	
  private long numFrames; // Número del último frame
	
  public double gravedad = 0.0;

  // Objetos añadidos al controlador
  private Vector objetos = new Vector();
	
  public ControladorJuego () {
    currentTime = System.currentTimeMillis();
    random = new Random(System.currentTimeMillis());
    // Starting time0 one second back avoids a zero time lapse before the first frame.
    time0 = currentTime - 1000;
    numFrames = 0;
  }
	
  public void dinamicaVectorObjetos(Vector v, int dt) {
    Enumeration e = v.elements();
    while ( e.hasMoreElements() ) {
      Objeto o = (Objeto)e.nextElement();
      o.dinamica(dt);
    }
  }
	
  public void pintarVectorObjetos(Vector v, Graphics g) {
    Enumeration e = v.elements();
    while ( e.hasMoreElements() ) {
      Objeto o = (Objeto)e.nextElement();
      o.pintar(g);
    }
  }
  
  public void anyadirObjeto(Objeto o) {
    objetos.addElement(o);
  }

  public void dinamicaObjetos() {
    dinamicaVectorObjetos(objetos, 0);
  }

  public void pintarObjetos(Graphics g) {
    pintarVectorObjetos(objetos, g);
  }

  /**
   * Call once per game loop pass; getMsPerFrame then gives the gap in ms between the last two
   * calls.
   */
  public long nuevoFrame () {
    // Actualiza las variables de tiempo,
    // timeLapse y currentTime
    time0 = currentTime;
    currentTime = System.currentTimeMillis();
    timeLapse = currentTime - time0;
	
    // Devuelve el número del último frame
    return ++numFrames;
  }
	
  /**
   * Stays 0 until the first nuevoFrame call, so numFrames()%n == 0 is true on the very first
   * frame.
   */
  public long numFrames () { return numFrames; }
	
  public long getMsPerFrame () { return timeLapse; }
}
