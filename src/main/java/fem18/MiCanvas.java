package fem18;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

public class MiCanvas extends Canvas {
  FemApplet18 parent;
  
  int wAncho;
	int wAlto;
	int cAlto;
	int cAncho;
	
	int orgX;
	int orgY;
	int orgYBloque;
	double escala;
	
	final double radio=0.3; //Radio de las poleas en metros
	double mBloque=0.3; //Masa del bloque
	double mCilindro=0.2; //Masa del cilindro
	final double mEM=0.25/16; //Masa de una carga de corredera
	int nCargas=3; //Número de cargas de la corredera
	double angulo=0; //Ángulo que ha girado la polea
	double acelAngular; //aceleración de la polea
	double velAngular; //velocidad de la polea
	double t=0; //tiempo
	double dt=0.005; //intervalo de tiempo usado para calcular la animación
	Image imag;    // Doble Buffer
	Graphics gBuffer;
	Dimension dim; 
	
	public MiCanvas(FemApplet18 p) {
	  parent=p;
  	setBackground(Color.white);
	}

	void origenEscalas(Graphics g){
	  wAncho=getSize().width;
		wAlto=getSize().height;
		cAlto=g.getFontMetrics().getHeight();
		cAncho=g.getFontMetrics().stringWidth("0");
		// The height minus one text line spans 1.7 m. That is the pulley radius 0.3, the 0.4 drop
		// from centre to block start, and the 1 m ruler, so the ruler ends at the bottom edge.
		escala=(wAlto-cAlto)/1.7;
		orgX=wAncho/3;
		orgY=cAlto+(int)(radio*escala);
		orgYBloque=orgY+(int)((radio+0.1)*escala);
	}
	
	void setNuevo(double mBloque,double mCilindro,int nCargas){
	  this.mBloque=mBloque;
    this.mCilindro=mCilindro;
    this.nCargas=nCargas;
    // This is alpha = m g / ((m + M + n²·mEM)·r). With the defaults 0.3, 0.2 and 3 loads, n²·mEM =
    // 0.140625 and alpha = 2.94 / 0.1921875 ≈ 15.3 rad/s².
    acelAngular=mBloque*9.8/((mBloque+mCilindro+nCargas*nCargas*mEM)*radio);
    velAngular=0.0;
    t=0.0;
    repaint();
	}

	void dibujaDispositivo(Graphics g){	
	  int radioDisco=(int)(escala*radio);
	  
		// With loads the disk and blue cross are drawn fixed, and only the red loads show the
		// rotation. Without loads the spokes turn instead.
		if( nCargas>0 ){		
		  g.setColor(Color.cyan);
			g.fillOval( orgX-radioDisco,orgY-radioDisco,2*radioDisco,2*radioDisco );
			g.setColor(Color.blue);
			g.drawOval( orgX-cAncho,orgY-cAncho,2*cAncho,2*cAncho );
			//Dibuja aspas del molinillo azul
			g.drawLine( orgX-cAncho,orgY-cAncho,orgX+cAncho,orgY+cAncho );
			g.drawLine( orgX-cAncho,orgY+cAncho,orgX+cAncho,orgY-cAncho );			
			g.setColor(Color.red);
			//Dibuja el contorno de la polea en rojo
			g.drawOval( orgX-radioDisco,orgY-radioDisco,2*radioDisco,2*radioDisco );
			g.drawOval( orgX-radioDisco+1,orgY-radioDisco+1,2*radioDisco-2,2*radioDisco-2 );
		} else{
		  g.setColor(Color.black);
			//Dibuja contorno de la polea
			g.drawOval( orgX-radioDisco,orgY-radioDisco,2*radioDisco,2*radioDisco );
			//Dibuja otra circunferencia para simular una sección en U
			g.drawOval( orgX-radioDisco+1,orgY-radioDisco+1,2*radioDisco-2,2*radioDisco-2 );
			//Dibuja las aspas de la polea libre
			for (int i=0;i<8;i++){
			  int x1=orgX+(int)(radio*escala*Math.cos(this.angulo+i*Math.PI/4));
			  int y1=orgY-(int)(radio*escala*Math.sin(this.angulo+i*Math.PI/4));
				g.drawLine( orgX,orgY,x1,y1 );
			}
		}
		//Dibuja bloque como un rectángulo negro
		g.setColor(Color.black);
		int x1=orgX+(int)(radio*escala);
		// angulo is negative while falling, so y1 grows and the block moves down from orgYBloque.
		int y1=orgYBloque-(int)(angulo*radio*escala);
		g.drawLine( x1,y1 ,x1, orgY);
		g.fillRect( x1-cAncho,y1,2*cAncho,cAlto);
		//Dibuja regla junto al bloque
		int orgXRegla=orgX+(int)(escala*radio)+2*cAncho;
		y1=orgYBloque-(int)(angulo*radio*escala);
		g.drawLine(orgXRegla-2,y1,orgXRegla-2*cAncho,y1);
		g.setColor(Color.yellow);
		g.fillRect(orgXRegla,orgYBloque-cAlto,5*cAncho,wAlto-orgYBloque+cAlto);
		g.setColor(Color.black);
		g.drawString("cm",orgXRegla+2*cAncho,wAlto-2);
		//Dibuja valores y marcas en la regla.
		for(int i=0;i<100;i+=10){
		  y1=orgYBloque+(int)(i*escala/100);
			g.drawLine(orgXRegla,y1,orgXRegla+cAncho,y1);
			g.drawString(String.valueOf(i),orgXRegla+2*cAncho,y1+cAlto/4);
			for(int j=2;j<10;j+=2){
			  y1=orgYBloque+(int)((i+j)*escala/100);
				g.drawLine(orgXRegla,y1,orgXRegla+cAncho/2,y1);
			}
		}
		//Dibujar las cargas de la corredera
		g.setColor(Color.red);
		for(int i=1;i<=nCargas;i++){
		  // This only runs for nCargas ≥ 1, so the division never sees zero.
		  double ang=2*Math.PI/nCargas;
		  x1=orgX+(int)(radio*escala*Math.cos(this.angulo+(i-1)*ang));
			y1=orgY-(int)(radio*escala*Math.sin(this.angulo+(i-1)*ang));
			g.fillOval( x1-cAncho/2,y1-cAncho/2,cAncho,cAncho );
		}
		g.setColor(Color.black);
		//Dibujar el tiempo transcurrido
		String texto="tiempo (s): ";
		texto=texto.concat(String.valueOf(((double)(Math.round(t*100)))/100));
		g.drawString(texto,cAncho,cAlto);
		//Dibuja altura a la que ha caído el bloque
		g.setColor(Color.black);
		texto=(String.valueOf(((double)(Math.round(-angulo*radio*100)))/100));
		g.drawString("h (m) "+texto,cAncho,2*cAlto);
		//Dibuja velocidad angular
		texto=(String.valueOf(((double)(Math.round(velAngular*100)))/100));
		g.drawString("w (rad/s) "+texto,cAncho,3*cAlto);
	}	
	void energias(Graphics g){
	  /*Dibuja las distintas energias*/		
		double eKin=mBloque*velAngular*velAngular*radio*radio/2;
		double eRot=mCilindro*radio*radio*velAngular*velAngular/2;
		// The reference energy is mBloque·9.8·1, the loss over the full 1 m fall. Potential starts
		// there and reaches 0 at 1 m. The arcs below are shares of 360° of it, and the gray disk
		// is the part still potential.
		double ePot=mBloque*9.8*(1+radio*angulo);
		double eEM=mEM*nCargas*nCargas*radio*radio*velAngular*velAngular/2;
		int rEnergia=10*cAncho;
		int orgXEnergia=rEnergia+cAncho;
		int orgYEnergia=wAlto-6*cAlto-2*rEnergia;
		g.setColor(Color.gray);
		g.fillOval(orgXEnergia-rEnergia,orgYEnergia,2*rEnergia,2*rEnergia);
		g.setColor(Color.red);
		int angIni=0;
		int angArco=(int)(360*eKin/(mBloque*9.8*1));
		g.fillArc(orgXEnergia-rEnergia,orgYEnergia,2*rEnergia,2*rEnergia,angIni,angArco);
		g.setColor(Color.pink);
		angIni=angArco;
		angArco=(int)(360*eRot/(mBloque*9.8*1));
		g.fillArc(orgXEnergia-rEnergia,orgYEnergia,2*rEnergia,2*rEnergia,angIni,angArco);
		g.setColor(Color.blue);
		angIni+=angArco;
		angArco=(int)(360*eEM/(mBloque*9.8*1));
		g.fillArc(orgXEnergia-rEnergia,orgYEnergia,2*rEnergia,2*rEnergia,angIni,angArco);
		g.setColor(Color.red);
		g.fillRect(0,wAlto-9*cAlto/2,cAlto,cAncho/2);
		g.setColor(Color.pink);
		g.fillRect(0,wAlto-7*cAlto/2,cAlto,cAncho/2);
		g.setColor(Color.blue);
		g.fillRect(0,wAlto-5*cAlto/2,cAlto,cAncho/2);
		g.setColor(Color.gray);
		g.fillRect(0,wAlto-3*cAlto/2,cAlto,cAncho/2);
		g.setColor(Color.black);
		g.drawString("energías:",cAlto+cAncho,wAlto-5*cAlto);
		g.drawString("Ek traslación",cAlto+cAncho,wAlto-4*cAlto);
		g.drawString("Ek rotación",cAlto+cAncho,wAlto-3*cAlto);
		g.drawString("Potencial",cAlto+cAncho,wAlto-cAlto);
		g.drawString("Electromagnética",cAlto+cAncho,wAlto-2*cAlto);		
	}
	void mover(){
		//Calcular posición y velocidad
		angulo=(-acelAngular*t*t/2); //Angulo girado por el centro de la polea			
		velAngular=(acelAngular*t);//Velocidad angular de la polea
		t+=dt; //Sumar tiempo
		//Evitar que baje más de 1 m
		if(angulo*radio<-1)
		  parent.hilo.putMsg(0);
		repaint(); //Pedir que se redibuje la animación				
	}
	
	public void paint(Graphics g){		  
	  origenEscalas(g);
	  this.dibujaDispositivo(g);
	}
	
	/**
	 * The layout fields are set only by origenEscalas, which only paint calls, so this uses
	 * whatever the last paint computed.
	 */
	public void update(Graphics g) {
      Dimension d = getSize();
	    // dim is null on the first call; the gBuffer check short-circuits before it is read. The
	    // buffer is rebuilt whenever the size changes.
	    if (gBuffer == null || d.width != dim.width || d.height != dim.height) {
       	dim = d;
       	imag = createImage(d.width,d.height);
       	gBuffer = imag.getGraphics();
    	}
    	gBuffer.setColor(getBackground());
    	gBuffer.fillRect(0, 0, d.width,d.height);
	    dibujaDispositivo(gBuffer);   
	    energias(gBuffer);
	    g.drawImage(imag,0,0,null);
  	}
}
