/*
 * Shows score, level and best score as label pairs in one row and keeps the numbers behind the
 * labels. addScore reports when the score passes a threshold nl, which starts at nlnext in each
 * new game and rises by nlnext each time it is passed.
 */
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;

public class HighBar extends Panel
{public int score=0,level=0,bst=0;
 int nl;
 int nlnext=5000;
 Label lscore=new Label("",Label.CENTER),
       llevel=new Label("0",Label.CENTER),
       lbst=new Label("",Label.CENTER);
 public HighBar()
 {super();setLayout(new GridLayout(1,6));
  add(new Label("Score"));
  add(lscore);
  add(new Label("Level"));
  add(llevel);
  add(new Label("Best"));
  add(lbst);
 }
 public void newGame(){setScore(0);nl=nlnext;};
 public void setScore(int score)
 {this.score=score;lscore.setText(String.valueOf(this.score));};
 public void setLevel(int level)
 {this.level=level;llevel.setText(String.valueOf(this.level+1));}
 public void setBest(int bst)
 {this.bst=bst;lbst.setText(String.valueOf(this.bst));}
 public boolean addScore(int s)
 {setScore(score+s);
  // Example: after newGame nl is 5000, so reaching 5010 returns true and moves nl to 10000. A
  // single call moves only one step, even if s jumps past several thresholds.
  if (score>nl) {nl+=nlnext;return true;}
  else return false;
 }
 public boolean updateBest()
 {if (bst<score) {setBest(score);return true;}
  else return false;
 }
} // HighBar
