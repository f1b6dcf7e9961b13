/**
 * Moves a sprite by one step per dinamica call, ignoring dt: unless fixed, acceleration is added
 * to velocity and velocity to position. The position is then truncated to ints for the sprite, and
 * setNewtonState copies values into the held state.
 */
class ObjetoSpriteNewtonian extends ObjetoSprite implements Newtonian {
  protected NewtonianState newtonState = new NewtonianState ();
	
  public ObjetoSpriteNewtonian () { }
	
  // Método heredado
  public NewtonianState getNewtonState() {
	return newtonState;
  }
  public void setNewtonState ( NewtonianState state ) {
	newtonState.set( state );
  }
	
  public void dinamica ( int dt ) {
	NewtonianState ns = getNewtonState();
		
	// Si no está fija, que se mueva
	if ( !fixed ) {
	  // Velocidad
	  ns.velx += ns.acelx;
	  ns.vely += ns.acely;
		
	  // Posición
	  ns.x += ns.velx;
	  ns.y += ns.vely;
	}
		
	xpos = (int)ns.x;
	ypos = (int)ns.y;
		
	sprite.setPosition(xpos, ypos);
  }//dinamica
}// objetoSpriteNewtonian
