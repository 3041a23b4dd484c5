// Stand-in for B4A's DateUtils code module (b4a.example.dateutils); the project only declares fields of it.
package b4a.example;

public class dateutils {
}
