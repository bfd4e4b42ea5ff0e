<?xml version="1.0" encoding="UTF-8"?>
<!-- Any XML as GraphML: a node per element, an edge from each element to each of its child elements. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
    xmlns="http://graphml.graphdrawing.org/xmlns">
  <xsl:output method="xml" indent="yes"/>

  <xsl:template match="/">
    <graphml>
      <graph edgedefault="directed">
        <xsl:for-each select="//*">
          <node id="{generate-id()}"/>
        </xsl:for-each>
        <xsl:for-each select="//*/*">
          <edge source="{generate-id(..)}" target="{generate-id()}"/>
        </xsl:for-each>
      </graph>
    </graphml>
  </xsl:template>
</xsl:stylesheet>
