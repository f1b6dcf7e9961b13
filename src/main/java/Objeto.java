import javax.microedition.lcdui.Graphics;

// Objetos genéricos, se usarán para representar
// objetos del juego
abstract class Objeto {
  // Indica si el objeto ha sido destruido
  protected boolean destroyed = false;
  // Si es true, el objeto no se mueve
  public boolean fixed = false;
	
  // Cada clase derivada realizará su implementación de
  // cómo ha de cambiar el objeto durante el juego
  // (por la cinemática, sprites...)
  abstract public void dinamica ( int dt );
	
  // Ibíd pero como se pintará el objeto
  abstract public void pintar ( Graphics g );
	
  // Si está destroyed
  public boolean getDestroyed () {
	return destroyed;
  }//getDestroyed
}
