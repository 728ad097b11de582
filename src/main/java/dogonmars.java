/*
 * Runs the game as an applet: init reads colour and start-level parameters, restores the best
 * score from a cookie and lays out a score bar above a button and a label, and then paint advances
 * startup one phase per repaint until the canvas joins the layout and a game starts. The canvas
 * reports back through the GameListener methods, which update the score bar and save a new best
 * score when the player dies.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class dogonmars extends Applet implements GameListener, ActionListener
{
domCanvas sc=null;
public int phase=0;
Color []cs={Color.blue, Color.yellow};
String []ss={"bg", "ink"};
Cookies ck;
HighBar ap=null;
avub bu;
Button b;
int igl=0;
Panel pa;
Label lmsg;
/**
 * Names here and the rsprites rectangles are parallel arrays read by index in loadData; the null
 * entry ends that loop, so it must stay last.
 */
String []ssprites={"explode0", "explode1",
  "carbody", "wheel", "car",
  "life",
  "door",
  "ov1", "ov2", "gu",
  "rock1", "rock2",

  "end",
  null, };
Rectangle []rsprites={
  new Rectangle(120, 30, 23, 26), new Rectangle(146, 30, 23, 27),

  new Rectangle(0, 15, 62, 45), new Rectangle(72, 2, 21, 21), new Rectangle(76, 50, 4, 4),
  new Rectangle(76, 50, 8, 8),

  new Rectangle(75, 24, 22, 25),
  new Rectangle(101, 0, 37, 27),
  new Rectangle(100, 30, 20, 26),
  new Rectangle(150, 0, 50, 26),
  new Rectangle(172, 27, 26, 32), new Rectangle(198, 27, 41, 32),

  new Rectangle(203, 0, 36, 28),
  };

public void init()
  {
  for(int i=0; i<cs.length; i++)
    {
    // bg and ink are read as hex RGB, so FF0000 gives red; a value that fails to parse is printed
    // and the default colour is kept.
    String col=getParameter(ss[i]);
    if(col!=null)
      {
      try{cs[i]=new Color(Integer.parseInt(col, 16));}
      catch(Exception e){System.out.println(col+" "+e);}
      }
    }

  setBackground(cs[0]); setForeground(cs[1]);
  sc=new domCanvas(); sc.setBackground(new Color(0, 128, 255));
  sc.sp=new SoundProvider(this);

  // igl is the level that each new game starts at; a missing or bad value leaves it at 0.
  String n=getParameter("igl"); if(n!=null)try{igl=Integer.parseInt(n);}catch(Exception pe){}
  ap=new HighBar();
  ap.setBest(0);

  ck=new Cookies();
  try{ck.load(this);}catch(Exception e){}
  String bst=ck.getProperty("bst");
  if(bst!=null)
    {try{ap.setBest(Integer.parseInt(bst));}catch(Exception e){}}

  pa=new Panel(new BorderLayout());
  lmsg=new Label(); lmsg.setAlignment(Label.RIGHT);
  b=new Button("New game"); b.setActionCommand("n");
  b.addActionListener(this); b.setEnabled(false);
  pa.add("West", b); pa.add("Center", lmsg);
  setLayout(new BorderLayout());
  add("North", ap); add("South", pa);
  sc.setGameListener(this);

  phase=0;
  repaint();
  }
public void stop()
  {
  sc.sp.stop();
  sc.stopThread();
  }
// Startup runs as a sequence of phases, one per repaint
public void paint(Graphics g)
  {
  switch(phase)
    {
    case 0:
      bu=new avub(this);
      // A failed check goes to phase -1, which sets -2 and falls through to draw the message; the
      // message is then redrawn on every later paint.
      if(bu.verif()) phase++; else phase=-1;
      repaint();
    break; case-1:phase=-2;
      repaint();
    case-2: g.drawString("Invalid host. Please go to http://www.gamesite.example", 10, getSize().height/2);
    // If loadData fails, the phase stays 1 and no repaint is requested, so loading is retried only
    // on the next paint.
    break; case 1:
      if(loadData())
        {
        phase++;
        repaint();
        }
    break; case 2:
      if(getParameter("nosound")==null)
        {lmsg.setText("Loading sounds...");
        sc.sp.addSound("bazooka");
        sc.sp.addSound("explode");
        sc.sp.addSound("kill");
        sc.sp.addSound("farrive");
        sc.sp.addSound("fire");
        sc.sp.addSound("saut");
        sc.sp.addSound("extra");
        }
      phase++;
      repaint();
    break; case 3:
      lmsg.setText("@gamesite.example");
      // The canvas joins the layout only after the images and sounds are loaded.
      add("Center", sc); b.setEnabled(true);
      phase++;
      doLayout();
      repaint();
    break; case 4:
      addKeyListener(sc);
      onNewGame();
      phase++;
      repaint();
    }
  }
public boolean loadData()
  {try{
  lmsg.setText("Loading image file...");
  if(!sc.sip.load(this, getImage(getDocumentBase(), "./domimg.gif")))
    {lmsg.setText("Error loading imgfile.."); return false;}
  for(int i=0; ssprites[i]!=null; i++)
    sc.sip.addDefinition(ssprites[i], rsprites[i]);
  return true;
  }catch(Exception e){System.out.println("loadData : "+e); return false;}}
public void setLevel(int level)
  {
  ap.setLevel(level);
  }
public void modifyScore(int bonus)
  {
  // A true result from addScore grants an extra life through the canvas.
  if(ap.addScore(bonus)) modifyLife(0);
  }
public void modifyLife(int n)
  {
  sc.addLife();
  }
public void levelFinished()
  {
  setLevel(ap.level+1);
  }
public void playerDies()
  {
  // Only a new best score is saved to the cookie and passed on, together with the level counted
  // from 1.
  if(ap.updateBest())
    {
    try{
    ck.setProperty("bst", String.valueOf(ap.bst));
    ck.save(this);
    }catch(Exception e){}
    bu.updateBest(ap.bst, ap.level+1);
    }
  }
public void actionHappened(String pcmd)
  {
  }
public void onNewGame()
  {
  sc.setPlay(false);
  sc.newGame(igl);
  ap.newGame();
  setLevel(igl);
  repaint();
  }
public void actionPerformed(ActionEvent ae)
  {
  switch(ae.getActionCommand().charAt(0))
    {
    case 'n':
      onNewGame();
    }
  }
}
