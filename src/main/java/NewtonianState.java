// Esta clase la usan objetos que se pueden mover (movibles)
// modelada caracterizando el movimiento siguiendo
// la mecánica newtoniana
class NewtonianState {
  // Coordenadas del objeto
  public double x, y;
  // Velocidad del objeto sobre los ejes X e Y
  public double velx, vely;
  // Aceleración del objeto sobre los ejes X e Y
  public double acelx, acely;
	
  // Construir inicializando al cero los valores cartesianos
  // del estado newtoniano
  public NewtonianState () {
	// All six components start at zero.
	x=0.0; y=0.0;
	velx=0.0; vely=0.0;
	acelx=0.0; acely=0.0;
  }
	
  // Inicializar especificando los 6 estados newtoniano
  public NewtonianState ( double x, double y, double velx, double vely, double acelx, double acely ) {
	this.x = x;
	this.y = y;
	this.velx = velx;
	this.vely = vely;
	this.acelx = acelx;
	this.acely = acely;
  }

  // Igualar los 6 estados newtoniano con los de uno dado
  public void set( NewtonianState n ) {
	this.x = n.x;
	this.y = n.y;
	this.velx = n.velx;
	this.vely = n.vely;
	this.acelx = n.acelx;
	this.acely = n.acely;
  }//void set

}//NewtonianState
