/*
 * Base for moving objects with a float position, a per-tick step pasx/pasy and a collision
 * rectangle p. A tick has three phases: prepareMove computes next and moves p there ahead of time,
 * think lets the subclass react, for example by testing touch against other rectangles, and move
 * commits the step to x, y and pos. border shrinks p on every side.
 */
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

public abstract class Sprite
{
 private String name;
 public boolean opaque = true;
 public float x=0,y=0,basex=0,basey=0,pasx=0,pasy=0;
 public Point pos=new Point(0,0),next=new Point(0,0);
 public int idle=1;
 public Rectangle p=new Rectangle();
 boolean bmove;
 public int poids;
 public Dimension dim=null;

 public int border=0;

 public Sprite(String name)
  {this.name=name;}
 public void setPosition(int x,int y)
 {setPosition((float) x,(float) y);};
 public void setPosition(float x,float y)
 {this.x=x;this.y=y;pos.setLocation((int) x,(int) y);
  next.setLocation((int) x,(int) y);
  // p follows the new position only once a dimension has been set.
  if (dim!=null) updateRectangle(pos,dim);};
 public void setDimension(Dimension d){dim=new Dimension(d);};
 public void setDimension(int w,int h)
 {dim=new Dimension(w,h);
  updateRectangle(pos,dim);
 };
 public Dimension getDimension(){return dim;};
 public void init(){};
 public String getName(){return name;}
 public abstract void draw(Graphics g);
 public abstract void think();
 public boolean touch(Sprite s2){return p.intersects(s2.p);}
 public void prepareMove(int idle)
  {
   bmove = false;
   // With no step, bmove stays false, move does nothing and p is left where it was.
   if ((pasx == 0) && (pasy == 0)) return;
   next.setLocation((int) (x + pasx), (int) (y + pasy));
   bmove = true;
   // A moving sprite must have dim set before it prepares its move.
   updateRectangle(next,dim);
  }

 public void move()
 {
  if (bmove)
	  {x+=pasx;y+=pasy;pos.setLocation(next);}
  }
 public void updateRectangle(Point position,Dimension d)
 {
  // Example: border 2 on a 20x10 sprite at (100,50) gives the rectangle (102,52,16,6).
  p.setBounds(position.x+border, position.y+border, d.width-2*border, d.height-2*border);
 }
}
